/*
 * Feeds a grid of gift cells from a list of Props, showing each gift's picture and price and
 * highlighting one selected cell. The caller records a selection with setClickPosition and reads
 * it back with getClickPositionItem. setClickPosition only stores the index, so the highlight
 * moves when the grid next redraws its cells.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.Props;

import java.util.List;

public class GiftViewGridAdapter extends BaseAdapter
{
	private LayoutInflater mInflater			= null;
	private List<Props>	   props				= null;
	private ImageLoader	   mImageLoader			= ImageLoader.getInstance();
	/**
	 * -1 means no cell is selected; getClickPositionItem then returns null.
	 */
	private int			   mClickPosition		= -1;
	private Context 	   mContext 			= null;

	public GiftViewGridAdapter(Context context, List<Props> props)
	{
		mInflater = LayoutInflater.from(context);
		this.props = props;
		mContext=context;
	}

	@Override
	public int getCount()
	{
		// The list is held by reference and must be non-null.
		return props.size();
	}

	@Override
	public Object getItem(int position)
	{
		return props.get(position);
	}
 
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Cells are recycled, so every visual property below is set on both branches to clear what
		// a previous gift left behind.
		if(convertView == null)
		{
			convertView = mInflater.inflate(R.layout.gift_gv_item, null);
		}

		final Props prop = (Props) getItem(position);
		if (prop == null)
		{
			convertView = null;
		}
		else
		{

			View ivbg = convertView.findViewById(R.id.gift_gv_bg);
			// Stretches the background view over the whole cell so the selection shape covers the
			// full item.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			ivbg.setLayoutParams(lp);
			if (mClickPosition == position)
			{
				ivbg.setBackgroundResource(R.drawable.gift_item_selected_shape);
			}
			else
			{
				ivbg.setBackgroundResource(0);
			}

			//购买钱币和钻石的金额
			String sellMoney=prop.getSellmoney();
			String sellGold=prop.getSellgold();
			
			TextView tv = (TextView)convertView.findViewById(R.id.gift_gv_item_tv);
			// sellMoney is dereferenced, so it must be non-null. A chip price other than "" or "0"
			// is shown with the chip label; otherwise the gold price is shown, e.g. sellMoney "0"
			// and sellGold "50" give "50" followed by the gold label.
			if(!sellMoney.equals("") && !sellMoney.equals("0")){
			tv.setText(sellMoney+" "+mContext.getString(R.string.chip2));
			}else{
			tv.setText(sellGold+" "+mContext.getString(R.string.shop_btn_gold1));
			}
			
			// The label is hidden only when the chip price is empty and sellGold is null; the else
			// branch restores visibility on a recycled cell.
			if(sellMoney.equals("") && sellGold==null){
				tv.setVisibility(View.INVISIBLE);;
			}else{
				tv.setVisibility(View.VISIBLE);
			}
			
				
			ImageView iv = (ImageView) convertView.findViewById(R.id.gift_gv_item_iv);
			mImageLoader.displayImage(prop.getPicture(), iv);
		}
		return convertView;
	}
	
	public void setClickPosition(int position)
	{
		mClickPosition = position;
	}
	
	public Props getClickPositionItem()
	{
		// The range check covers both the -1 default and a stored position that no longer fits the
		// list.
		return (mClickPosition < getCount() && mClickPosition >= 0) ? (Props)getItem(mClickPosition) : null;
	}
}
