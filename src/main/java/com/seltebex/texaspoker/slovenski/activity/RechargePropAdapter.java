/*
 * Fills list rows for purchasable props from VipCard models. Each row shows the name, the
 * description, the gold price with a unit word, and a picture that the shared ImageLoader instance
 * loads asynchronously. Rows are recycled through convertView.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.VipCard;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;

/**
 * @Description: 道具列表适配器
 */
public class RechargePropAdapter extends ArrayAdapter<VipCard>
{
	private LayoutInflater mInflater = null;
	/** 图片异步加载 */
	private ImageLoader mImageLoader = null;
	/** 资源项 */
	private int mResItem;

	/**
	 * @param context
	 * @param resitem
	 *            资源项
	 */
	public RechargePropAdapter(Context context, int resitem)
	{
		super(context, 0);
		mInflater = LayoutInflater.from(context);
		mResItem = resitem;
		mImageLoader = ImageLoader.getInstance();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View convert = convertView;
		// Inflated only when the list offers no recycled row. A recycled row is overwritten field
		// by field below, so each field must be set here for every item.
		if (convert == null)
		{
			convert = mInflater.inflate(mResItem, null);
		}
		VipCard vipCard = getItem(position);
		if (vipCard == null)
		{
			convert = null;
		}
		else
		{
			String name = vipCard.getName();
			String desc = vipCard.getDesc();
			String sellgold = vipCard.getSellgold();
			// CommonTools.getRemainder chooses between the shop_btn_gold and shop_btn_gold1 unit
			// strings. For example, a sellgold of "500" becomes "500 " followed by the chosen
			// word.
			if (CommonTools.getRemainder(sellgold))
			{
				sellgold = sellgold + " " + getContext().getString(R.string.shop_btn_gold);
			}
			else
			{
				sellgold = sellgold + " " + getContext().getString(R.string.shop_btn_gold1);
			}
			String filepath = vipCard.getPicture();

			CommonUI.setTextViewLabel(convert, R.id.shop_lv_item_name_tv, name);
			CommonUI.setTextViewLabel(convert, R.id.shop_lv_item_desc_tv, desc);
			CommonUI.setTextViewLabel(convert, R.id.shop_lv_item_money_tv, sellgold);

			ImageView iv = (ImageView) convert.findViewById(R.id.shop_lv_item_iv);
			// The loader binds the picture to this ImageView asynchronously, so a recycled row's
			// image is replaced with the new item's picture.
			mImageLoader.displayImage(filepath, iv);
		}
		return convert;
	}
}
