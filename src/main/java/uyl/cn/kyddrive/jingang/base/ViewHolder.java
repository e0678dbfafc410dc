/*
 * Caches child views of a RecyclerView item by id, so getView runs findViewById once per id, then
 * returns the stored view cast to the caller's type.
 */
package uyl.cn.kyddrive.jingang.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    public ViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    public <T extends View> T getView(int viewId){
       View view =  views.get(viewId);
       if(view==null){
           view = itemView.findViewById(viewId);
           views.put(viewId,view);
       }
       return (T)view;
    }
}
