/*
 * Base RecyclerView adapter whose rows are all held by ItemHolder.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
}
