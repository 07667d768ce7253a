/*
 * Shows a popup that converts between Suger and the diamond balance held in amount, at a rate read
 * from server JSON. show() parses the data with JsonForMat, inflates the layout, binds views and
 * the shared click listener in initViews, then calls initData to set the direction before building
 * the PopupWindow. A TextWatcher recomputes the gained number on every edit. The confirm button
 * packs the typed number, the gained number, the window and the direction flag into an
 * ExchangeModel for the listener. The singleton keeps all of these fields between show calls.
 */
package yz.utils;

import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import yz.model.ExchangeModel;
import yz.model.HeartModel;
import yz.model.WindowManger;

public class CJMoneyWindow{

	/** Told when the user confirms an exchange. */
	public interface ExChangeListener {
		void isCheckSure(ExchangeModel model);
	}

	private LayoutInflater inflater;
	/**
	 * The view fields are reassigned by initViews on every show, so they always point at the
	 * latest inflated popup.
	 */
	private TextView _TvExchangeText,_TvOne,_TvTwo,_TvProportion,_TvDiamond_nub,_TvChangeNub,_TvTitle;
	private ImageView _ImageAllIn;
	private ImageView _ImageOne,_ImageTwo;
	ImageView _ImageRecharge;
	Button _BtnCancel,_BtnSure,_BtnChangeType;
	EditText _Editext_change;
	/**
	 * Rate is kept as text and parsed on every use; it stays at the "3000" default until a JSON
	 * reply with code 1 replaces it.
	 */
	String ConvertRate = "3000";
	long amount = 0;
	long Suger = 0;
	/**
	 * false is the Suger-to-diamond direction and true the reverse, per the branches below; only
	 * initData flips it, and show resets it.
	 */
	boolean _isChangeType;
	ExChangeListener _ExChange;
	public PopupWindow window;
	
	private static CJMoneyWindow instance;
	/**
	 * Lazily creates one shared instance; the constructor is public as well, so separate instances
	 * are still possible.
	 */
	public static CJMoneyWindow getInstance(){
		if(instance == null){
			instance = new CJMoneyWindow();
		}
		return instance;
	}

	public CJMoneyWindow(){}
	
	//JsonForMat
	private void JsonForMat(String data){
		// Only a reply whose code is 1 updates the fields; null data or any other code keeps the
		// values from the previous show.
		if(data != null){
			JSONObject jsonObject = JSONObject.parseObject(data);
			int code = jsonObject.getIntValue("code");
			if(code == 1){
				ConvertRate = jsonObject.getString("convertRate");
				amount = jsonObject.getLong("amount");
				Suger = jsonObject.getLong("gold");
			}
		}
	}
	
	//BtnListener
    private View.OnClickListener mOnClick = new View.OnClickListener(){

        public void onClick(View view){
            // Dispatches by identity against the stored view fields, so it only matches views from
            // the current inflation.
            if (view == _BtnCancel)
            {
                 window.dismiss();
            }else if(view == _BtnSure){
            	ExchangeModel exChange = new ExchangeModel();
	            // An empty input field skips the setters, but the listener is still called with an
	            // unfilled model.
	            if(getExChangeNubText() != null){
	            	exChange.setExChangeNub(Integer.valueOf(getExChangeNubText()));
					exChange.setGainNub(Long.valueOf(geGainNubText()));
					exChange.setPop(window);
					exChange.setsTom(_isChangeType);
	            }
            	_ExChange.isCheckSure(exChange);
            	
            }else if(view == _BtnChangeType){
            	// Toggles the direction; initData also clears the input, which resets the gained
            	// text to "0" through the watcher.
            	initData();
            }else if(view == _ImageRecharge){
            	
            }else if(view == _ImageAllIn){
            	if(!_isChangeType){//suger To diamond
            		if(Suger != 0 && Suger > 0){
                		// All-in rounds Suger down to a whole multiple of the rate, e.g. Suger
                		// 7500 and rate 3000 give nub 2 and 6000 in the field, which the watcher
                		// turns into 2.
                		int nub = (int) (Suger / Long.valueOf(ConvertRate));
                		int AllIn_num = (int) (nub * Long.valueOf(ConvertRate));
                		_Editext_change.setText(AllIn_num + "");
                	} 
            	}else{
            		// In the reverse direction the whole amount is entered without rounding.
            		if(amount != 0 && amount > 0){
            			_Editext_change.setText(amount + "");
                	}
            	}
            	
            }
        }
    };
	
	/**
	 * Returns null rather than an empty string, so callers test for null; toString itself never
	 * yields null here.
	 */
	final String getExChangeNubText(){
		return _Editext_change.getText().toString() != null && !_Editext_change.getText().toString().equals("") ? _Editext_change.getText().toString() : null;
	}
	
	final String geGainNubText(){
		return _TvChangeNub.getText().toString() != null && !_TvChangeNub.getText().toString().equals("") ? _TvChangeNub.getText().toString() : null;
	}

	//initData
	final void initData(){
		int TitleStr;
		int OneStr;
		int TwoStr;
		int OneImg;
		int TwoImg;
		// Each call switches to the other direction and relabels the title, both sides and both
		// icons to match.
		if(_isChangeType){//exchangetodiamond > suger >> my_diamond
			_isChangeType = false;
			_Editext_change.setText("");
			// An 8-digit cap keeps the typed value below the int range that Integer.valueOf in the
			// watcher needs.
			_Editext_change.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });//限制8位数
			TitleStr = ContextHelper.getString("exchange_to_diamond");
			OneStr = ContextHelper.getString("suger");
			TwoStr = ContextHelper.getString("my_diamond");
			OneImg = ContextHelper.getDrawable("cj_bet_suger");
			TwoImg = ContextHelper.getDrawable("cj_zuanshi");
			_TvExchangeText.setText("糖果数量:"+NumberUtil.NumForMat(Suger+""));
		}else{//exchangetosuger >> my_diamond > suger
			_isChangeType = true;
			_Editext_change.setText("");
			// A 6-digit cap keeps the product with the rate small enough for a long.
			_Editext_change.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });//限制6位数
			TitleStr = ContextHelper.getString("exchange_to_suger");
			OneStr = ContextHelper.getString("my_diamond");
			TwoStr = ContextHelper.getString("suger");
			OneImg = ContextHelper.getDrawable("cj_zuanshi");
			TwoImg = ContextHelper.getDrawable("cj_bet_suger");
			_TvExchangeText.setText("橙钻数量:"+NumberUtil.NumForMat(amount+""));
		}
		_TvTitle.setText(TitleStr);
		_TvOne.setText(OneStr);
		_TvTwo.setText(TwoStr);
		_ImageOne.setBackgroundResource(OneImg);
		_ImageTwo.setBackgroundResource(TwoImg);
	}
	
	/**
	 * Views are found by resource name through ContextHelper, so the layout must define every id
	 * listed here.
	 */
	private void initViews(ViewGroup mPopView){
		_TvExchangeText = (TextView) mPopView.findViewById(ContextHelper.getId("exchange_diamond_text"));
		_ImageAllIn = (ImageView) mPopView.findViewById(ContextHelper.getId("cj_exchange_allin"));
		_ImageAllIn.setOnClickListener(mOnClick);
		_ImageRecharge = (ImageView) mPopView.findViewById(ContextHelper.getId("exchange_recharge"));
		// The recharge image has a click listener, but its branch in onClick is empty.
		_ImageRecharge.setOnClickListener(mOnClick);
		_TvProportion = (TextView) mPopView.findViewById(ContextHelper.getId("exchange_proportion"));
		// Shows the rate as it is at this moment, so JsonForMat must run before this method, as it
		// does in show.
		_TvProportion.setText(ConvertRate);
		_TvOne = (TextView) mPopView.findViewById(ContextHelper.getId("exchange_textone"));
		_TvTwo = (TextView) mPopView.findViewById(ContextHelper.getId("exchange_texttwo"));
		_ImageOne = (ImageView) mPopView.findViewById(ContextHelper.getId("exchange_img_one"));
		_ImageTwo = (ImageView) mPopView.findViewById(ContextHelper.getId("exchange_img_two"));
		_TvTitle = (TextView) mPopView.findViewById(ContextHelper.getId("exchange_title"));
		_BtnCancel = (Button) mPopView.findViewById(ContextHelper.getId("exchange_cancel"));
		_BtnSure = (Button) mPopView.findViewById(ContextHelper.getId("exchange_sure"));
		_BtnChangeType = (Button) mPopView.findViewById(ContextHelper.getId("exchange_type"));
		_BtnChangeType.setOnClickListener(mOnClick);
		_BtnCancel.setOnClickListener(mOnClick);
		_BtnSure.setOnClickListener(mOnClick);
		_Editext_change = (EditText) mPopView.findViewById(ContextHelper.getId("exchange_edtext"));
		_TvDiamond_nub = (TextView) mPopView.findViewById(ContextHelper.getId("diamond_nub"));
		_TvChangeNub = (TextView) mPopView.findViewById(ContextHelper.getId("change_text"));
		
		_Editext_change.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// An empty field shows "0" instead of failing to parse.
				if(_Editext_change.getText().toString().equals("")){
					_TvChangeNub.setText("0");
				}else{
					GameLog.log("_isChangeType="+_isChangeType);
					if(!_isChangeType){//suger To diamond
						// Suger to diamond uses integer division, e.g. 6500 / 3000 gives 2 and
						// drops the 500 remainder.
						long changeNub = Integer.valueOf(_Editext_change.getText().toString()) / Integer.valueOf(ConvertRate);
						_TvChangeNub.setText(changeNub + "");
					}else{//diamond To suger
						// Diamond to Suger multiplies, e.g. 5 * 3000 gives 15000.
						long changeNub = Long.valueOf(_Editext_change.getText().toString()) * Long.valueOf(ConvertRate);
						_TvChangeNub.setText(changeNub + "");
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	public void show(LayoutInflater Inflater,View view,String datas,ExChangeListener exchange)
	{
		// Nothing happens unless the HeartModel window is showing.
		if(HeartModel.getInstance().getWindow().isShowing()){
			inflater = Inflater;
			_ExChange = exchange;
			// Reset to false so that the initData call below flips it to true; the popup therefore
			// always opens on the exchange_to_suger side.
			_isChangeType = false;
			JsonForMat(datas);
			int[] location = new int[2];
			view.getLocationInWindow(location);
			int width = AdapterUtil.getViewWidth(view);
			ViewGroup mPopView = (ViewGroup) inflater.inflate(ContextHelper.getLayout("item_changemoney_popwindow"), null);
			initViews(mPopView);
			initData();
			// Size is derived from the anchor's width, e.g. width 100 gives a 420 by 400 popup.
			window = new PopupWindow(mPopView,(int)(width*4.2),width << 2);
			window.setFocusable(true); 
			window.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
			// A background drawable plus outside touch lets a tap outside the popup dismiss it.
			window.setBackgroundDrawable(new BitmapDrawable());
			window.setOutsideTouchable(true);
			// WindowManger is told to dismiss its window before this popup is shown, and this
			// popup is handed to it afterwards.
			WindowManger.alloc().dimisswindow();
			// Offsets are scaled by width, e.g. width 100 places the popup 20 px left of the
			// anchor and 250 px down.
			window.showAtLocation(view, 0, location[0] - (int)(width*0.2),(int)(width * 2.5));
			WindowManger.alloc().initWindow(window);
		}
	}
	
}
