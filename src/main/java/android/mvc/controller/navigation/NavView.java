/*
 * Serializable description of a navigable screen: an id, a layout, a tag, a controller class and
 * optional transition animation ids. Equality and hashing use only the tag and the layout. Two
 * descriptors that differ in uniqueId or type therefore compare equal.
 */
package android.mvc.controller.navigation;

import android.mvc.controller.BaseController;
import android.support.annotation.AnimRes;
import android.support.annotation.LayoutRes;

import java.io.Serializable;
import java.util.Objects;

public class NavView implements Serializable {
    public final int uniqueId;
    public final int layoutId;
    public final String tag;
    public final Class<? extends BaseController> type;
    /**
     * A value of -1 marks the animation as unset.
     */
    public int din = -1;
    public int dout = -1;
    public int popin = -1;
    public int popout = -1;

    public NavView(int uniqueId, @LayoutRes int layoutId, String tag, Class<? extends BaseController> type) {
        this.uniqueId = uniqueId;
        this.layoutId = layoutId;
        this.tag = tag;
        this.type = type;
    }

    /**
     * Sets only the enter and exit animations and keeps any pop animations already set.
     */
    public void animations(@AnimRes int in, @AnimRes int out) {
        this.din = in;
        this.dout = out;
    }

    public void animations(@AnimRes int in, @AnimRes int out, @AnimRes int popin, @AnimRes int popout) {
        this.din = in;
        this.dout = out;
        this.popin = popin;
        this.popout = popout;
    }

    @Override
    public boolean equals(Object o) {
        // tag must be non-null, or this comparison throws.
        if (!(o instanceof NavView)) return false;
        NavView other = ((NavView)o);
        return this.tag.equals(other.tag) && this.layoutId == other.layoutId;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal descriptors share a hash.
        return Objects.hash(this.tag, this.layoutId);
    }
}
