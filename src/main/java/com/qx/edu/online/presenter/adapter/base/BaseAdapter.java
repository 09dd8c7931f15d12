/*
 * Base RecyclerView adapter that keeps a growing list of beans of type B and renders each one with
 * a single layout chosen by the subclass. V is the screen it serves: either an IBaseView, whose
 * activity is used for inflation, or a Context itself. Binding stores the bean and position in the
 * Holder, wires throttled click and long-click callbacks, then hands off to the subclass's onBind.
 * The list is created lazily on the first setData or add.
 */
package com.qx.edu.online.presenter.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.iview.base.IBaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseAdapter<V,B> extends RecyclerView.Adapter<BaseAdapter<V, B>.Holder>{
    protected V mView;
    protected UserInteractor mInteractor;
    protected List<B> mList;
    private OnItemClickListener<B> mOnItemClickListener;
    private OnItemLongClickListener<B> mOnItemLongClickListener;
    public void setOnItemClickListener(OnItemClickListener<B> listener){
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<B> listener){
        this.mOnItemLongClickListener = listener;
    }

    public BaseAdapter(V view,UserInteractor interactor){
        this.mView = view;
        this.mInteractor = interactor;
    }

    /**
     * Appends to the current items rather than replacing them, so call clear first to swap in a
     * new list. An empty list still triggers a full refresh.
     */
    public void setData(List<B> beanList){
        if (mList==null){
            mList = new ArrayList<>();
        }
        mList.addAll(beanList);
        notifyDataSetChanged();
    }

    public void add(B bean){
        if (mList==null){
            mList = new ArrayList<>();
        }
        mList.add(bean);
        notifyDataSetChanged();
    }

    public abstract int getLayoutId();

    /**
     * Notifies the RecyclerView, so old rows leave the screen at once.
     */
    public void clear(){
        if (mList!=null)
            mList.clear();
        notifyDataSetChanged();
    }
    /**
     * The position must be below getItemCount(), since the list is read directly.
     */
    public B getItem(int position){
        return mList.get(position);
    }
    @NonNull
    @Override
    public BaseAdapter<V, B>.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // V must be an IBaseView or a Context, otherwise the cast throws ClassCastException.
        // Inflating without a parent drops the layout's root params, so full width and wrapped
        // height are set here.
        View view = View.inflate(mView instanceof IBaseView ? ((IBaseView) mView).getActivity() : (Context) mView,getLayoutId(),null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view,viewType);
    }
    @Override
    public void onBindViewHolder(@NonNull BaseAdapter<V, B>.Holder holder, int position) {
        B bean = mList.get(position);
        holder.bindData(bean,position);
        // throttleFirst passes only the first click in each 500 ms window, so a quick double tap
        // fires once. The listener receives the position and bean captured at this bind, and the
        // field is read at click time, so a listener set later still gets called.
        RxView.clicks(holder.itemView)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(v->{
                    if (mOnItemClickListener!=null)
                        mOnItemClickListener.onItemClick(holder.itemView,position,bean);
                });
        RxView.longClicks(holder.itemView)
                .throttleFirst(500,TimeUnit.MILLISECONDS)
                .subscribe(v->{
                    if (mOnItemLongClickListener!=null)
                        mOnItemLongClickListener.onItemLongClick(holder.itemView,position,bean);
                });
        // Runs after the Holder has its data, so subclasses can read getData() and getPos().
        onBind(holder,position,bean);
    }
    public abstract void onBind(BaseAdapter<V, B>.Holder holder, int position, B bean);

    @Override
    public int getItemCount() {
        // Returns zero before any data is set, because the list is created lazily.
        return mList==null?0:mList.size();
    }

    /**
     * Keeps the view type from creation and the bean and position from the latest bind. getView
     * looks up child views by id.
     */
    public class Holder extends RecyclerView.ViewHolder{
        private int pos,type;
        private B data;
        public Holder(@NonNull View itemView,int type) {
            super(itemView);
            this.type = type;
        }
        public final <T extends View>T getView(int viewId){
            return itemView.findViewById(viewId);
        }

        public void bindData(B data,int pos){
            this.data = data;
            this.pos = pos;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public B getData() {
            return data;
        }

        public void setData(B data) {
            this.data = data;
        }
    }

    public interface OnItemClickListener<B>{
        void onItemClick(View view,int position,B data);
    }
    public interface OnItemLongClickListener<B>{
        void onItemLongClick(View view,int position,B data);
    }
}
