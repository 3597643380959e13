/*
 * Shows and edits the signed-in player's profile. onCreate builds the layout, registers
 * serviceHandler with the game socket service, fills the stats from the shared PersonInformation
 * model, and then lets setLogintypeInfo decide which fields are editable and load the avatar.
 * Edits to nickname, city or gender go through updateUserInfo, which reaches AmfService on a
 * worker thread only for visitors and also writes the model. A new avatar goes from gallery pick
 * to crop to setPicToView, which updates the model and the view and uploads two JPEG sizes on a
 * worker thread. Both handlers are created on the main thread and close the progress dialog when
 * work ends.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.communication.AmfService;
import com.seltebex.texaspoker.slovenski.communication.ByteHashMap;
import com.seltebex.texaspoker.slovenski.model.Constant;
import com.seltebex.texaspoker.slovenski.model.PersonInformation;
import com.seltebex.texaspoker.slovenski.util.AsyncPhotoDownload;
import com.seltebex.texaspoker.slovenski.util.CommonResources;
import com.seltebex.texaspoker.slovenski.util.CommonUI;
import com.seltebex.texaspoker.slovenski.util.Game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

@SuppressLint("NewApi")
public class PersoninfoActivity extends BaseActivity {
	
	private static final String TAG = "PersoninfoActivity";
	/**
	 * These are the what codes that this activity's worker threads post to mHandler; the value 2
	 * is also the what that serviceHandler treats as an upload finish.
	 */
	public static final int  MSG_AMF_UPLOAD_USERINFO   = 1;
	public static final int  MSG_AMF_UPLOAD_PICTURE    = 2;
	
	private EditText mEditText = null;
	private ImageView mImageViewPhoto = null;
	private EditText   mEditTextCity = null;
	/**
	 * Copied from SplashView.s_bisVisitor in setLogintypeInfo; while it is false, updateUserInfo
	 * does nothing, so non-visitor profiles are never sent from this screen.
	 */
	private boolean   mBVisitor = false;
	//sex id
    private int sexId = 0;
	
	/**
	 * Request codes that onActivityResult uses to tell the gallery pick apart from the crop step.
	 */
	private static final int PHOTO_FROM_GALLERY = 1;// pick from gallery
	private static final int PHOTO_PICK = 3;// cropped photo
	private ImageButton sexBtn = null;

	/**
	 * Receives socket callbacks once onCreate registers it. A what of 1 carries a server message
	 * whose type is in arg1, and each recognised type goes to an inherited helper; a ByteHashMap
	 * payload is checked by exact class before the cast.
	 */
	private Handler serviceHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {

            // 1: socket callback, 2: upload finished
            if (msg.what == 1) {

                // Every socket message closes the progress dialog first, whatever its type.
                dismissProgressDialogBase();
                switch (msg.arg1) {
                    case 16384: {
                        
                        if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
                            handlerError((ByteHashMap) msg.obj);
                        }
                    }
                        break;
                    case 16423:
                        if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
                            handlerMaintainInfo((ByteHashMap) msg.obj);
                        }
                        break;
                    case 16523:
                        handlerClientIllegal();
                        
                        break;
                    case 16465:
                        showBrocastDlg();
                        break;
                    case 16386: {
                        dismissProgressDialogBase();
                        if (msg.obj != null && (msg.obj.getClass() == ByteHashMap.class)) {
                            ByteHashMap bhm = (ByteHashMap) msg.obj;
                            enterRoomBase(bhm);
                        }
                    }
                        break;
                    default:
                        break;
                }
            } else if (msg.what == MSG_AMF_UPLOAD_PICTURE) {
                dismissProgressDialogBase();
                
            }
        }
    };
    
	/**
	 * Main-thread sink for the photo download and the worker threads. A what of 10 expects a
	 * Bitmap in obj, and MSG_AMF_UPLOAD_USERINFO falls to default.
	 */
	private Handler mHandler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// downloaded photo
			case 10:
			{
			    Bitmap bitmap = (Bitmap) msg.obj;
			    // A null bitmap or a missing photo view leaves the current background unchanged.
			    if (bitmap != null && mImageViewPhoto != null) {
			        
			        mImageViewPhoto.setBackgroundDrawable(new BitmapDrawable(bitmap));

			    }

			}
				break;
			case MSG_AMF_UPLOAD_PICTURE:
				dismissProgressDialogBase();
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);
	    // Picks the HD layout from a flag that SplashView sets; both layouts must hold the same
	    // view ids, because setupview uses what it finds without null checks.
	    if (SplashView.isHDDevice) {
	        setContentView(R.layout.hallview_personinfo_hd);
        } else {
    		setContentView(R.layout.hallview_personinfo);	    
        }
		// From here on, socket callbacks reach serviceHandler.
		Game.getSocketService().setOnSocketHandler(serviceHandler);
		// setupview must run first because the next two calls dereference the views it finds.
		// setGameInfo runs before setLogintypeInfo so that sexId is set before the updateUserInfo
		// calls that follow, and so a cached or downloaded avatar replaces the gender placeholder.
		setupview();
		setGameInfo();
		setLogintypeInfo();
		
	}
	@Override
	protected void onStart() {
		
		super.onStart();
	}
	@Override
	protected void onStop() {
		
		super.onStop();
	}
	@Override
	protected void onPause() {
		
		super.onPause();
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// The gallery result feeds the crop request, and the crop result carries the bitmap; null
		// data is ignored in both steps.
		if (requestCode == PHOTO_FROM_GALLERY)
		{
			if (null != data) {
				startPhotoZoom(data.getData());
			}
		}
		else if (requestCode == PHOTO_PICK)
		{
			if (data != null)
				setPicToView(data);
		}
	}
	
	/**
	 * Asks a crop activity for a square 180×180 crop of the picked image, returned inline
	 * ("return-data") rather than as a file, so setPicToView reads it from the "data" extra.
	 */
	public void startPhotoZoom(Uri uri) { 
	    Intent intent = new Intent("com.android.camera.action.CROP"); 
	    intent.setDataAndType(uri, "image/*"); 
	    intent.putExtra("crop", "true"); 
	    intent.putExtra("aspectX", 1); 
	    intent.putExtra("aspectY", 1); 
	    intent.putExtra("outputX", 180); 
	    intent.putExtra("outputY", 180); 
	    intent.putExtra("return-data", true); 
	    startActivityForResult(intent, PHOTO_PICK); 
	} 

	/**
	 * Nothing happens if the result has no extras or no "data" bitmap.
	 */
	private void setPicToView(Intent picdata) {
		
		Bundle bundle = picdata.getExtras();  

		if (bundle != null) {  
		    Bitmap photo = (Bitmap) bundle.getParcelable("data");  

		    if (photo != null) {
		        if (mImageViewPhoto != null) {
		            PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		            Bitmap bmp = null;
		            if (personInfo != null) {
                        // For example, the 180×180 crop becomes a 100×100 copy. The model keeps
                        // it, and setLogintypeInfo shows it directly next time instead of
                        // downloading.
                        bmp = Bitmap.createScaledBitmap(photo, 100, 100, true);
                        personInfo.setLogoBitmap(bmp);
		            }
		            mImageViewPhoto.setBackgroundDrawable(new BitmapDrawable(bmp));
		            releaseImageCache();
		        }
		        
		        // Both byte arrays are built before the recycle calls, because a recycled bitmap
		        // can no longer be compressed.
		        final byte[] dataBig = getBitmapByte(photo);
		        Bitmap smallPhoto = Bitmap.createScaledBitmap(photo, 60, 60, true);
                final byte[] dataSmall = getBitmapByte(smallPhoto);  
                if (photo != null && !photo.isRecycled()) {
                    photo.recycle();
                }
                if (smallPhoto != null && !smallPhoto.isRecycled()) {
                    smallPhoto.recycle();
                }
                // Only the JPEG byte arrays go on to the upload; the source bitmaps are already
                // freed.
                uploadProfilePicture(dataBig, dataSmall);
            }
		}
	}
	
	/**
	 * Sends nickname, gender and city to the server on a worker thread, then mirrors them into
	 * PersonInformation. The text is read here on the main thread and captured in finals because
	 * the worker must not touch views.
	 */
	private void updateUserInfo(){
		
		if (mBVisitor) {
			final String nickname = mEditText.getText().toString();
			String sex = null;
			// sexId 0 gives "male" and 1 gives "female"; any other value leaves gender null, and
			// the model's sex then stays as it was.
			if( sexId == 0 ){
				sex = "male";
			} else if( sexId == 1 ){
				sex = "female";
			}
			final String gender = sex;
			final String city = mEditTextCity.getText().toString();
			Thread thread = new Thread(){
				@Override
				public void run() {
					AmfService.updateUserInfo(nickname, gender, city);
					// The model is written only after AmfService.updateUserInfo returns, and no
					// message is posted when the model is null.
					PersonInformation personInfo = Game.getHomeModel().getPersionModel();
					if (personInfo != null) {
					    personInfo.setNick(nickname);
					    if ("male".equals(gender)) {
					        personInfo.setSex((byte)0x0);
					    } else if ("female".equals(gender)) {
                            personInfo.setSex((byte)0x1);
                        }
					    personInfo.setCity(city);
					    mHandler.sendEmptyMessage(MSG_AMF_UPLOAD_USERINFO);
					}
				}
			};
			thread.start();
		}
	}
	
	/**
	 * Shows the progress dialog, then runs the blocking upload off the main thread; mHandler's
	 * MSG_AMF_UPLOAD_PICTURE case hides the dialog once the call returns.
	 */
	private void uploadProfilePicture(final Object bigpic, final Object smallpic) {
		
		showProgressDialogBase();
		Thread thread = new Thread(){
			@Override
			public void run() {
				AmfService.uploadProfilePicture(bigpic, smallpic);
				mHandler.sendEmptyMessage(MSG_AMF_UPLOAD_PICTURE);
			}
		};
		thread.start();
	}
	
	/**
	 * Compresses to JPEG at quality 60 in memory; returns null if the stream throws.
	 */
	private byte[] getBitmapByte(Bitmap bitmap){ 
        byte[] dataBytes = null; 
        try{ 
        	ByteArrayOutputStream out = new ByteArrayOutputStream(); 
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out); 
            out.flush(); 
            dataBytes = out.toByteArray(); 
            out.close(); 
        }catch (StreamCorruptedException e) { 
        	e.printStackTrace(); 
        }catch (OptionalDataException e) { 
        	e.printStackTrace(); 
        }catch (IOException e) { 
        	e.printStackTrace(); 
        } 
        return dataBytes; 
    } 
	/**
	 * Shared by every clickable view that setupview wires up; it dispatches on the view id.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.settings_back_btn: {
			    onBackPressed();
			}
				break;
			case R.id.personinfo_photo:
				setPhoto();
				break;
			case R.id.personinfo_set_sex: {
					// Toggles sexId between 0 and 1 with the matching icon and submits at once;
					// for a non-visitor only the icon changes.
					if (sexId == 0) {
						sexBtn.setBackgroundResource(R.drawable.personinfo_female);
						sexId = 1;
					} else if (sexId == 1) {
						sexBtn.setBackgroundResource(R.drawable.personinfo_male);
						sexId = 0;
					}
					updateUserInfo();
				}
				break;
			case R.id.personinfo_name_et_btn: {
					// Each edit button flips its field between enabled and disabled. Both
					// transitions call updateUserInfo, so leaving edit mode submits the typed
					// text.
					if( mEditText.isEnabled() ){
						setNickEtAction(false);
					} else {
						setNickEtAction(true);
					}
				}
				break;
			case R.id.personinfo_city_et_btn: {
				if( mEditTextCity.isEnabled() ){
					setCityEtAction(false);
				} else {
					setCityEtAction(true);
				}
			}
			break;
			default:
				break;
			}
		}
	};
	
	private void setupview(){
		
		mEditText = (EditText)findViewById(R.id.personinfo_name_et);
		mEditTextCity   = (EditText)findViewById(R.id.personinfo_city_et);

		mImageViewPhoto = (ImageView)findViewById(R.id.personinfo_photo);
		mImageViewPhoto.setOnClickListener(mClickListener);
		
		CommonUI.setupViewOnClickListener(this, R.id.settings_back_btn, mClickListener);
		CommonUI.setupViewOnClickListener(this, R.id.personinfo_name_et_btn, mClickListener);
		CommonUI.setupViewOnClickListener(this, R.id.personinfo_city_et_btn, mClickListener);
		
		sexBtn = (ImageButton) findViewById(R.id.personinfo_set_sex);
		sexBtn.setOnClickListener(mClickListener);
		
		// Done or Next on the keyboard leaves edit mode, which also submits. Returning false lets
		// the default editor action still run.
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                //done
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setNickEtAction(false);
                }
                //next
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    setNickEtAction(false);
                }
                return false;
            }
        });
		
		mEditTextCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                //done
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setCityEtAction(false);
                }
                //next
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    setCityEtAction(false);
                }
                return false;
            }
        });
	}
	
	/**
	 * Opens a gallery image picker; the result comes back through onActivityResult with
	 * PHOTO_FROM_GALLERY.
	 */
	private void setPhoto() {
		
	    Intent localIntent = new Intent("android.intent.action.PICK", null);
	    localIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
	    startActivityForResult(localIntent, PHOTO_FROM_GALLERY);
	}
	
	private void setLogintypeInfo() {
	    PersonInformation personInfo = Game.getHomeModel().getPersionModel();
	    // With no PersonInformation, nothing here runs and mBVisitor stays false.
	    if (personInfo != null) {
	        
	        mBVisitor = SplashView.s_bisVisitor;
	        if( mBVisitor ){
	            // Visitors get a clickable photo and a focusable nickname; setViewGone gets true
	            // for visitors and false for others on the two edit buttons.
	            mImageViewPhoto.setClickable(true);
	            mEditText.setFocusable(true);
	            
	            CommonUI.setViewGone(this, R.id.personinfo_name_et_btn, true);
	            CommonUI.setViewGone(this, R.id.personinfo_city_et_btn, true);
	        } else {
	            mImageViewPhoto.setClickable(false);
	            mEditText.setFocusable(false);
	            
	            CommonUI.setViewGone(this, R.id.personinfo_name_et_btn, false);
	            CommonUI.setViewGone(this, R.id.personinfo_city_et_btn, false);
	        }

	        // Both fields start read-only. Each call goes through updateUserInfo, so for a
	        // visitor, opening this screen starts two update threads with the current values.
	        setNickEtAction(false);
	        setCityEtAction(false);
	        
	        // A logo the model already holds, such as one set by setPicToView, is shown directly.
	        // Otherwise a photo URL is built and downloaded asynchronously, and mHandler is passed
	        // in so its case 10 can show the Bitmap.
	        Bitmap logoBitmap = personInfo.getLogoBitmap();
            if (logoBitmap == null) {
                String url = null;
                if (mBVisitor) {
                    int uid = personInfo.getUserId();
                    url = Constant.getVisitorPhotoUrl(uid);
                } else {
                    // Non-visitors use the name from the Facebook login model, with 100 passed as
                    // the size.
                    url = Constant.getFacebookPhotoUrl(Game.getHomeModel().getFacebookLoginModel().getFacebookName(), 100);
                }
                AsyncPhotoDownload downloadPersonPhoto = new AsyncPhotoDownload(this, mHandler);
                try {
                    downloadPersonPhoto.execute(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                
                mImageViewPhoto.setBackgroundDrawable(new BitmapDrawable(logoBitmap));    
            }
	    }
	}
	
    /**
     * Fills the read-only stats from the model and sets sexId and the gender placeholder images;
     * nothing happens if the model is null.
     */
    private void setGameInfo() {
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		if (personInfo != null) {
			final String bestwin = personInfo.getBestWin();
			String nick = personInfo.getNick();
			long money = personInfo.getGameMoney();
			long gold = personInfo.getGameGold();
			short level = personInfo.getLevel();
			final int win = personInfo.getWin();
			final int lose = personInfo.getLose();
			final int maxwinmoney = personInfo.getMaxWinMoney();
			String city = personInfo.getCity();
			final byte sex = personInfo.getSex();
			personInfo.getWin();
			personInfo.getCurrentProps();
			
			// Any sex value other than 0 counts as female and gives sexId 1.
			if (sex == 0x0) {
				mImageViewPhoto.setBackgroundResource(R.drawable.personinfo_photo);
			    sexBtn.setBackgroundResource(R.drawable.personinfo_male);
			    sexId = 0x0;
			} else {
				mImageViewPhoto.setBackgroundResource(R.drawable.personinfo_photo_female);
			    sexBtn.setBackgroundResource(R.drawable.personinfo_female);
			    sexId = 0x1;
			}

			CommonUI.setTextViewString(this, R.id.personinfo_name_et, nick);
			CommonUI.setTextViewString(this, R.id.personinfo_city_et, city);
			CommonUI.setTextViewString(this, R.id.personinfo_money, CommonResources.getInstance().getChangeDataFormat(money));
			CommonUI.setTextViewString(this, R.id.personinfo_level, String.valueOf(level));
			CommonUI.setTextViewString(this, R.id.personinfo_id, String.valueOf(personInfo.getUserId()));
			CommonUI.setTextViewString(this, R.id.personinfo_gold, String.valueOf(CommonResources.getInstance().getChangeDataFormat(gold)));
			
			// Win rate is a percentage of decided games: 3 wins and 1 loss give 3/4×100 = 75, and
			// the label reads "3/1/" plus the percent formatted through R.string.per. With no
			// games the rate stays 0, which avoids a division by zero.
			int allgames = win + lose;
			float winPer = 0;
			if (allgames != 0) {
			    winPer = ((float)win / (float)allgames) * 100;
			}
			
			String winText = new StringBuilder().append(win).append("/").append(lose).append("/").append(getString(R.string.per, CommonResources.getInstance().getChange2DataFormat(winPer))).toString();
			CommonUI.setTextViewString(this, R.id.personinfo_win_tv, new StringBuilder().append(winText).toString());
			CommonUI.setTextViewString(this, R.id.personinfo_highest_win_money, CommonResources.getInstance().getChangeDataFormat(maxwinmoney));		
			// Index 0 holds the hand-type image, which is unused here; indexes 1 to 5 are the card
			// images. A null result leaves the card views as laid out.
			int[] bestCardArray = getBestwinCardResId(bestwin);
            if (bestCardArray != null) {
                CommonUI.setViewBackground(this, R.id.personinfo_handler_poker1, bestCardArray[1]);
                CommonUI.setViewBackground(this, R.id.personinfo_handler_poker2, bestCardArray[2]);
                CommonUI.setViewBackground(this, R.id.personinfo_handler_poker3, bestCardArray[3]);
                CommonUI.setViewBackground(this, R.id.personinfo_handler_poker4, bestCardArray[4]);
                CommonUI.setViewBackground(this, R.id.personinfo_handler_poker5, bestCardArray[5]);
            }
			
		}
	}
	
	/**
	 * Switches the nickname field between edit look (drawable, enabled, black text) and display
	 * look (transparent, disabled, white text); either way updateUserInfo runs afterwards.
	 */
	private void setNickEtAction(boolean editable) {
	    
	    if (mEditText != null) {
	        if(editable) {
	            
	            mEditText.setBackgroundResource(R.drawable.personinfo_et);
	            mEditText.setEnabled(true);
	            mEditText.setTextColor(getResources().getColor(android.R.color.black));
	            updateUserInfo();
            } else {
                
                mEditText.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                mEditText.setEnabled(false);
                mEditText.setTextColor(getResources().getColor(android.R.color.white));
                updateUserInfo();
            }
	    }
	}
	
	/**
	 * The same switch for the city field, also ending in updateUserInfo.
	 */
	private void setCityEtAction(boolean editable) {
        if (mEditTextCity != null) {
            if (editable) {
                
                mEditTextCity.setBackgroundResource(R.drawable.personinfo_et);
                mEditTextCity.setEnabled(true);
                mEditTextCity.setTextColor(getResources().getColor(android.R.color.black));
                updateUserInfo();
            } else {
                
                mEditTextCity.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                mEditTextCity.setEnabled(false);
                mEditTextCity.setTextColor(getResources().getColor(android.R.color.white));
                updateUserInfo();
            }
        }
    }
	
	/**
	 * Decodes a string of two-digit fields: hand type, four cards, then the remainder as the fifth
	 * card. "011422334455" gives type 1 and cards 14, 22, 33, 44 and 55, each mapped to a drawable
	 * by CommonResources. It returns null for null, empty or non-numeric input.
	 */
	private int[] getBestwinCardResId(String cardsId) {
		int[] cardsResId = null;

		if (checkTheStringIsNull(cardsId)) {
			return cardsResId;
		}

		// the id must be numeric
		try {
			// Values outside the long range also fail this check and return null.
			Long.parseLong(cardsId);
		} catch (Exception e) {
			return cardsResId;
		}

		// too short to hold a hand type and five cards
		if (cardsId.length() < 10) {
			return cardsResId;
		}
		
		final String type = cardsId.substring(0, 2);
		final String pokeronebeishu = cardsId.substring(2, 4);
		final String pokertwobeishu = cardsId.substring(4, 6);
		final String pokerthreebeishu = cardsId.substring(6, 8);
		final String pokerfourbeishu = cardsId.substring(8, 10);
		// With exactly 10 characters this field is empty and the check below returns null, so at
		// least 11 characters are needed.
		final String pokerfivebeishu = cardsId.substring(10);

		if (checkTheStringIsNull(type)
				|| checkTheStringIsNull(pokeronebeishu)
				|| checkTheStringIsNull(pokertwobeishu)
				|| checkTheStringIsNull(pokerthreebeishu)
				|| checkTheStringIsNull(pokerfourbeishu)
				|| checkTheStringIsNull(pokerfivebeishu)) {
			return cardsResId;
		}

		byte types = Byte.parseByte(type);
		byte Onebeishu = Byte.parseByte(pokeronebeishu);
		byte Twobeishu = Byte.parseByte(pokertwobeishu);
		byte Threebeishu = Byte.parseByte(pokerthreebeishu);
		byte Fourbeishu = Byte.parseByte(pokerfourbeishu);
		byte Fivebeishu = Byte.parseByte(pokerfivebeishu);

		// A zero in any field means no array is built.
		if (types == 0 || Onebeishu == 0 || Twobeishu == 0 || Threebeishu == 0
				|| Fourbeishu == 0 || Fivebeishu == 0) {
			return cardsResId;
		}

		int typeResId = CommonResources.getInstance().getWinnerPokerType(types);
		int oneResId = CommonResources.getInstance().getPokerResId(Onebeishu);
		int twoResId = CommonResources.getInstance().getPokerResId(Twobeishu);
		int threeResId = CommonResources.getInstance().getPokerResId(Threebeishu);
		int fourResId = CommonResources.getInstance().getPokerResId(Fourbeishu);
		int fiveResId = CommonResources.getInstance().getPokerResId(Fivebeishu);

		cardsResId = new int[6];
		cardsResId[0] = typeResId;
		cardsResId[1] = oneResId;
		cardsResId[2] = twoResId;
		cardsResId[3] = threeResId;
		cardsResId[4] = fourResId;
		cardsResId[5] = fiveResId;

		return cardsResId;
	}
	
	/**
	 * True only for null or ""; a string of spaces counts as present.
	 */
	private boolean checkTheStringIsNull(String checkString) {
		if (checkString == null || "".equals(checkString)) {
			return true;
		}
		return false;
	}
}
