/*
 * Shows shared posts in a RecyclerView, each card holding the poster's avatar, name, time,
 * description and a flow layout of the post's photos. Data arrives through the IDataAdapter
 * methods, which replace or extend mData before redrawing, and onBindViewHolder reads each entity
 * from mData by position. The photo cells come from a new TagAdapter built on every bind, which
 * inflates one image cell per path.
 */
package com.telrifen.youxuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.shizhefei.mvc.IDataAdapter;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.entity.SharesEntity;
import com.telrifen.youxuan.view.RoundImageView;
import com.telrifen.youxuan.view.flowlayout.FlowLayout;
import com.telrifen.youxuan.view.flowlayout.TagAdapter;
import com.telrifen.youxuan.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CommontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<SharesEntity>> {

	/**
	 * Returned live by getData, so a caller that edits it must trigger the redraw itself.
	 */
	private List<SharesEntity> mData = new ArrayList<>();
	/**
	 * Kept for the photo cells that the TagAdapter inflates while the flow layout is filled.
	 */
	private LayoutInflater inflater;
	private Context context;

	public CommontAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_commont,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final DataViewHolder viewHolder = (DataViewHolder) holder;
        final SharesEntity mSharesEntity = mData.get(position);
		if (mSharesEntity != null) {
			if (mSharesEntity.getAvatar() != null) {
				ImageLoader.getInstance().displayImage(mSharesEntity.getAvatar(), viewHolder.user_iv);
			}else {
				viewHolder.user_iv.setImageResource(R.drawable.icon_user_default);
			}
			viewHolder.user_tv.setText(mSharesEntity.getUsername());
			viewHolder.time_tv.setText(mSharesEntity.getCreatetime());
			viewHolder.commont_tv.setText(mSharesEntity.getDescription());

			String[] mVals;
			// The paths are copied into the array the TagAdapter takes; for example, three images
			// give three cells. A post with no images still gets an empty array, so the flow
			// layout of a recycled card is reset and shows no photos.
			if (mSharesEntity.getImages() != null && mSharesEntity.getImages().size() > 0) {
				mVals = new String[mSharesEntity.getImages().size()];
				for (int i = 0; i< mSharesEntity.getImages().size(); i++) {
					mVals[i] = mSharesEntity.getImages().get(i).getPath();
				}
			}else {
				mVals = new String[0];
			}
			viewHolder.flowlayout.setAdapter(new TagAdapter<String>(mVals)
			{

				@Override
				public View getView(FlowLayout parent, int position, String s)
				{
					// attachToRoot is false, so the flow layout is used only for layout params,
					// and adding the returned cell is left to the flow layout.
					LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.item_commont_gridview,
							viewHolder.flowlayout, false);
					ImageLoader.getInstance().displayImage(s,(ImageView) ll.findViewById(R.id.photo_iv));
					return ll;
				}
			});
		}
    }

	@Override
	public int getItemCount() {
		return mData.size();
	}

	private static class DataViewHolder extends RecyclerView.ViewHolder {

		private TagFlowLayout flowlayout;
		private RoundImageView user_iv;
		private TextView user_tv;
		private TextView commont_tv;
		private TextView time_tv;

		public DataViewHolder(View itemView) {
			super(itemView);
			flowlayout = (TagFlowLayout) itemView.findViewById(R.id.flowlayout);
			user_iv = (RoundImageView) itemView.findViewById(R.id.user_iv);
			user_tv = (TextView) itemView.findViewById(R.id.user_tv);
			commont_tv = (TextView) itemView.findViewById(R.id.commont_tv);
			time_tv = (TextView) itemView.findViewById(R.id.time_tv);
		}
	}

	@Override
	public void notifyDataChanged(List<SharesEntity> data, boolean isRefresh) {
		// A refresh clears old posts first; otherwise the new page is appended, so 10 held plus 10
		// loaded gives 20 cards. Either way every card is redrawn.
		if (isRefresh) mData.clear();
		mData.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public List<SharesEntity> getData() {
		return mData;
	}

	@Override
	public boolean isEmpty() {
		return mData.isEmpty();
	}
}
