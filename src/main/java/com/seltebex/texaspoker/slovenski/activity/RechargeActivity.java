package com.seltebex.texaspoker.slovenski.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.android.vending.util.IabHelper;
import com.android.vending.util.IabResult;
import com.android.vending.util.Inventory;
import com.android.vending.util.Purchase;
import com.android.vending.util.SkuDetails;
import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.model.VipCard;
import com.seltebex.texaspoker.slovenski.util.CommonTools;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.DialogTools;
import com.seltebex.texaspoker.slovenski.util.Game;
import com.seltebex.texaspoker.slovenski.util.HttpComm;
import com.seltebex.texaspoker.slovenski.util.HttpReceive;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shop. Gold and chips are bought through Google Play billing and the game server verifies
 * the purchase; props (VIP cards, exp cards, expressions) are bought with gold over the socket.
 * Extras: "RechargeProp" opens the props tab, "FromHallView" makes Back reopen the hall.
 */
public class RechargeActivity extends BaseActivity {

	/** The game server's purchase verification; it answers the XML of parsePurchaseVerification. */
	private static final String VERIFY_URL = "http://poker-login.example/android/verify.php";

	/** Product ids (skus) of the gold and chip packs in the store, in grid order. */
	private static final String[] GOLD_SKUS = {"gold_1", "gold_2", "gold_3", "gold_4", "gold_5"};
	/**
	 * Both arrays go into one inventory query. A sku's place here is its place in its grid, after
	 * the logo item.
	 */
	private static final String[] CHIP_SKUS = {"chip_1", "chip_2", "chip_3", "chip_4", "chip_5"};

	/**
	 * The billing flow returns its result under this request code.
	 */
	private static final int PURCHASE_REQUEST = 10001;

	private GridView mGridView;
	private ListView mListView;
	private RechargeGoldAdapter mGoldAdapter;
	private RechargeChipAdapter mChipAdapter;
	private RechargePropAdapter mPropAdapter;
	private IabHelper mHelper;
	private DialogTools mDialogTools;
	private boolean mFromHallView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopview);
		mFromHallView = getIntent().getBooleanExtra("FromHallView", false);
		mDialogTools = new DialogTools(this);

		mGridView = (GridView) findViewById(R.id.shop_gv);
		mListView = (ListView) findViewById(R.id.shop_lv);
		mGoldAdapter = new RechargeGoldAdapter(this, R.layout.shop_gv_item);
		mChipAdapter = new RechargeChipAdapter(this, R.layout.shop_gv_item);
		mPropAdapter = new RechargePropAdapter(this, R.layout.shop_lv_item);
		// Item 0 of the grids is never read: the adapters show the logo there.
		mGoldAdapter.add(null);
		mChipAdapter.add(null);
		// Only the list gets its adapter here. The grid gets whichever adapter showTab picks.
		mListView.setAdapter(mPropAdapter);
		mGridView.setOnItemClickListener(onProductClick);
		mListView.setOnItemClickListener(onPropClick);

		CommonUI.setupViewOnClickListener(this, R.id.shop_back_btn, onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.shop_gold_btn, onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.shop_chip_btn, onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.shop_prop_btn, onButtonClick);
		// This must run after the adapters and listeners exist, because it sets the grid adapter
		// or fills the props list.
		showTab(getIntent().getBooleanExtra("RechargeProp", false) ? R.id.shop_prop_btn : R.id.shop_gold_btn);

		// Setup and the inventory query are asynchronous. Until onInventory runs, the grids hold
		// only the logo item.
		mHelper = new IabHelper(this);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				if (result.isFailure()) {
					CommonTools.showHintShort(RechargeActivity.this, R.string.msg_iap_upgrade_is_requred);
					return;
				}
				// Copied into an ArrayList because Arrays.asList is fixed-size, so calling addAll
				// on it directly would throw.
				List<String> skus = new ArrayList<String>(Arrays.asList(GOLD_SKUS));
				skus.addAll(Arrays.asList(CHIP_SKUS));
				mHelper.queryInventoryAsync(true, skus, onInventory);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Claimed on every resume, because other screens replace the socket handler.
		Game.getSocketService().setOnSocketHandler(mHandler);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the billing helper started in onCreate.
		mHelper.dispose();
		DialogTools.setDialogToolsNull(mDialogTools);
	}

	@Override
	public void onBackPressed() {
		finish();
		// Opened by the hall's shop button: Back reopens the hall, as the hall's other screens do.
		// From anywhere else the screen below (table, championship, hall) comes back by itself.
		if (mFromHallView) {
			CommonTools.startActivity(this, HallView.class);
		}
	}

	private View.OnClickListener onButtonClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.shop_back_btn) {
				onBackPressed();
			} else {
				showTab(v.getId());
			}
		}
	};

	/** Shows the gold grid, the chip grid or the props list; the current tab's button is disabled. */
	private void showTab(int id) {
		// Exactly one of the three buttons ends up disabled: the one for the tab being shown.
		findViewById(R.id.shop_gold_btn).setEnabled(id != R.id.shop_gold_btn);
		findViewById(R.id.shop_chip_btn).setEnabled(id != R.id.shop_chip_btn);
		findViewById(R.id.shop_prop_btn).setEnabled(id != R.id.shop_prop_btn);
		if (id == R.id.shop_prop_btn) {
			// The catalogue (HTTP configs loaded by the hall) may have arrived since the last time.
			mPropAdapter.clear();
			ArrayList<VipCard> cards = Game.getHomeModel().getmListVipCard();
			if (cards != null) {
				for (VipCard card : cards) {
					byte type = card.getPropType();
					if (isShopProp(type)) {
						mPropAdapter.add(card);
					}
				}
			}
			mGridView.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
		} else {
			// Both grids share one GridView. Switching tabs swaps the adapter, so the filled
			// products stay.
			mGridView.setAdapter(id == R.id.shop_gold_btn ? mGoldAdapter : mChipAdapter);
			mListView.setVisibility(View.GONE);
			mGridView.setVisibility(View.VISIBLE);
		}
	}

	/** Fills the grids with the products that the store knows. */
	private IabHelper.QueryInventoryFinishedListener onInventory = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inv) {
			if (result.isFailure()) {
				CommonTools.showHintShort(RechargeActivity.this, result.getMessage());
				return;
			}
			// Skus the store does not return are left out, so a product's grid position need not
			// match its array index.
			fill(mGoldAdapter, GOLD_SKUS, inv);
			fill(mChipAdapter, CHIP_SKUS, inv);
		}
	};

	/** Adds to the grid the products of those skus that the store knows, in that order. */
	private static void fill(ArrayAdapter<SkuDetails> grid, String[] skus, Inventory inv) {
		for (String sku : skus) {
			SkuDetails details = inv.getSkuDetails(sku);
			if (details != null) {
				grid.add(details);
			}
		}
	}

	private AdapterView.OnItemClickListener onProductClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position 0 is the null logo item and has no sku.
			if (position == 0) {
				return;
			}
			// The item comes from the adapter currently set, so the sku belongs to the tab on
			// screen.
			String sku = ((SkuDetails) parent.getItemAtPosition(position)).getSku();
			mHelper.launchPurchaseFlow(RechargeActivity.this, sku, PURCHASE_REQUEST, onPurchase);
		}
	};

	/** A paid purchase goes to the game server for verification; a failed one shows why. */
	private IabHelper.OnIabPurchaseFinishedListener onPurchase = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (result.isFailure()) {
				CommonTools.showHintShort(RechargeActivity.this, result.getMessage());
				return;
			}
			// The store's order id, signed JSON and signature are sent unchanged, with the
			// player's id, so the server can check them.
			PersonInformation pi = Game.getHomeModel().getPersionModel();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("uid", String.valueOf(pi.getUserId())));
			params.add(new BasicNameValuePair("orderid", purchase.getOrderId()));
			params.add(new BasicNameValuePair("signedData", purchase.getOriginalJson()));
			params.add(new BasicNameValuePair("signature", purchase.getSignature()));
			// The dialog is closed by the verification result or by the network-broken message in
			// mHandler.
			showProgressDialogBase();
			new HttpComm().postHttp(HttpReceive.Command_Request_PurchaseVerification, VERIFY_URL, null,
					params, new HttpReceive(mHandler));
		}
	};

	/** Asks to buy the tapped prop with gold, if the player has enough. */
	private AdapterView.OnItemClickListener onPropClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			final VipCard card = mPropAdapter.getItem(position);
			final PersonInformation pi = Game.getHomeModel().getPersionModel();
			String sellgold = card.getSellgold();
			// The price arrives as text and is compared with the player's gold as a long.
			if (pi.getGameGold() < Long.parseLong(sellgold)) {
				CommonTools.showHintShort(RechargeActivity.this, R.string.shop_gold_noenough);
				return;
			}
			String price = sellgold + " " + getString(CommonTools.getRemainder(sellgold)
					? R.string.shop_btn_gold : R.string.shop_btn_gold1);
			mDialogTools.showSureCancelAlertDialog(getString(R.string.shop_dialog_buy_title, card.getName(), price),
					getString(R.string.gift_buy), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The progress dialog is closed by the buy reply or the error reply in
					// mHandler, or by a what 2 message.
					showProgressDialogBase();
					// The id array holds only the player's own id.
					Game.getSocketService().buyProperty(card.getPropType(), Integer.parseInt(card.getId()),
							(byte) 1, new int[] {pi.getUserId()});
				}
			});
		}
	};

	/**
	 * Socket events (what 1, command in arg1) and the purchase verification (what 12). The exact
	 * class check skips payloads of any other type.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Commands come in arg1. Each payload is handled only when it is a ByteHashMap.
			if (msg.what == 1) {
				switch (msg.arg1) {
				case 16384:
					dismissProgressDialogBase();
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerError((ByteHashMap) msg.obj);
					}
					break;
				case 16386:
					dismissProgressDialogBase();
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						enterRoomBase((ByteHashMap) msg.obj);
					}
					break;
				// These commands leave the progress dialog as it is.
				case 16423:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerMaintainInfo((ByteHashMap) msg.obj);
					}
					break;
				case 16430:
					dismissProgressDialogBase();
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerBuyProp((ByteHashMap) msg.obj);
					}
					break;
				case 16465:
					showBrocastDlg();
					break;
				case 16523:
					handlerClientIllegal();
					break;
				default:
					break;
				}
			} else if (msg.what == 2) {
				dismissProgressDialogBase();
			} else if (msg.what == HttpReceive.Msg_NetWork_Broken) {
				dismissProgressDialogBase();
				CommonTools.showHintShort(RechargeActivity.this, R.string.network_setting);
			} else if (msg.what == HttpReceive.Msg_Verify_Result) {
				dismissProgressDialogBase();
				handlerVerifyResult(msg.getData());
			}
		}
	};

	/** The prop types that the props tab sells: VIP cards (1), exp cards (2) and emoticons (4). */
	private static boolean isShopProp(byte type) {
		return type == 1 || type == 2 || type == 4;
	}

	/**
	 * The SocketService has already set the money and gold of the reply. As at the table, prop
	 * types 1, 2 and 4 mean the prop was bought; the props tab of the personal info then shows it.
	 */
	private void handlerBuyProp(ByteHashMap map) {
		// Key 1 of the reply holds the prop type. Any other type shows nothing and opens nothing.
		if (isShopProp(map.getByte((byte) 1))) {
			CommonTools.showHintShort(this, R.string.shop_toast_buy_success);
			// The personal info screen opens on top of the shop, and the extra tells it a prop was
			// just bought.
			Intent intent = new Intent(this, PersonInfoView.class);
			intent.putExtra("buySuccess", true);
			startActivity(intent);
		}
	}

	/** Takes the verified money and gold (empty when the answer lacks them) and shows the server's message. */
	private void handlerVerifyResult(Bundle b) {
		PersonInformation pi = Game.getHomeModel().getPersionModel();
		String gameMoney = b.getString("gameMoney");
		String gameGold = b.getString("gameGold");
		// An empty value keeps the player's current balance.
		if (gameMoney.length() > 0) {
			pi.setGameMoney(Long.parseLong(gameMoney));
		}
		if (gameGold.length() > 0) {
			pi.setGameGold(Long.parseLong(gameGold));
		}
		// The server's verifyResult text is shown as it comes.
		CommonTools.showHintShort(this, b.getString("verifyResult"));
	}
}
