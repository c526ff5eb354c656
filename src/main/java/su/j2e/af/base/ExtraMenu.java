package su.j2e.af.base;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Menu items added to the activity's options menu by a helper; onMenuItemClick returns true when
 * it consumed the item.
 */
public interface ExtraMenu extends MenuItem.OnMenuItemClickListener {
    /**
     * Adds this helper's items to the given options menu.
     */
    void inflateMenu(MenuInflater menuInflater, Menu menu);
}
