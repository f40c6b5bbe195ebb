/*
 * Shows a draggable floating record button as a system-alert window during a phone call and drives
 * call recording from it. show() inflates and adds the window, wires touch and click handling,
 * looks up the caller's name, and then either starts recording at once or waits for a tap;
 * remove() takes the window down and stops the timer. Each tap goes through recordClicked(), which
 * changes the button's look only after record() succeeds. record() calls RecordManagerService to
 * start, pause or resume according to the current mode. A background thread from showInfo() writes
 * the elapsed time into the time view, steered by the volatile flags bShowInfo and bShowPause.
 */
package com.prinolor.recordersystemfree;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.ads.AdView;
import com.prinolor.record.util.BaseHelper;
import com.prinolor.record.util.Utility;

import java.io.IOException;

public class TableShowView extends View {
	
	private static final String TAG = "MainActivity";
	WindowManager mWM;
	 WindowManager.LayoutParams mWMParams;
	private NotificationManager nm;
	 View win;
	 
	 ImageView btn;
	 ShowInfoView time;
     /**
      * UI states of the button, used by recordClicked(); iState below is a separate recorder state
      * (0 start, 1 recording, 2 paused, 3 start after a first manual tap), and show() assigns
      * PUASE's value 3 to it.
      */
     private static final int DEFAULT = 1;
     private static final int RECORDING = 2;
     private static final int PUASE = 3;
     /**
      * A fixed id, so each showNotification() call replaces the same notification instead of
      * adding another.
      */
     int notification_id = 69072439;
     int state = DEFAULT;
     private int iState = 0;
     private boolean bIncoming = true;
     private String strNumber = null;
     /**
      * Volatile because the timer thread from showInfo() reads these flags while the UI side sets
      * them.
      */
     private volatile boolean bShowPause = false;
     /**
      * Elapsed seconds counted by the timer thread; reset to 0 each time a new timer thread
      * starts.
      */
     private int iSecond = 0;
     
     private volatile boolean bShowInfo = false;
     public static final int INPUT_METHOD_FROM_FOCUSABLE = 0;
     public static final int INPUT_METHOD_NEEDED = 1;
     public static final int INPUT_METHOD_NOT_NEEDED = 2;
    /**
     * Read only by createInfoLayout(), where INPUT_METHOD_NEEDED adds FLAG_ALT_FOCUSABLE_IM.
     */
    private int               mInputMethodMode = INPUT_METHOD_FROM_FOCUSABLE;
    
    private static Utility tools = Utility.getInstance(); 
	 private String call_name = null;
    
     boolean isShow = false;
     
     AdView adView = null;
    
    
	public TableShowView(Context context) {
		super(context);
		this.mContext = context;
	}
	
	/**
	 * closeInfoShow() only clears flags, so the timer thread ends at its next loop check. win is
	 * kept, but because isShow turns false, the next show() inflates and adds a new window.
	 */
	public void remove()
	{
		isShow = false;
		
		state = DEFAULT;
		strNumber = null;
		closeInfoShow();
		
		if(win != null)
			mWM.removeView(win);
	}
	public void show()
	{
		// When already showing, the current window is reused, but the listeners and per-call
		// fields below are set again.
		if(!isShow)
		{
			mWM = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			win = LayoutInflater.from(mContext).inflate(R.layout.record_button, null);
			mWM.addView(win, createLayout());
		}
			btn = (ImageView) win.findViewById(R.id.phone_button);
			time = (ShowInfoView) win.findViewById(R.id.record_time);
			isShow = true;
		    call_name = null;
			
			// iState 0 makes the next record() start a fresh recording.
			iState = 0;
			btn.setOnTouchListener(new OnTouchListener() {
				 // start holds the raw screen point of the press, used for click detection; p
				 // holds the press point inside the button, used for dragging.
				 PointF start = new PointF();
	             PointF p = new PointF();
	             
	             // The click is sent as a message, so recordClicked() runs from this handler's
	             // looper after onTouch returns.
	             private Handler clickHandler = new Handler() {
	   			      @Override
	   			      public void handleMessage(Message msg) {
	   			    		if(msg.what == 1)
	   			    		{
	   			    			recordClicked();
	   			    		}
		   			      }
	   			  };
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						p.set(event.getX(), event.getY());
						start.set(event.getRawX(), event.getRawY());
						break;
					case MotionEvent.ACTION_UP:
						Log.d(TAG, "mode=ACTION_UP ");
						float x = event.getRawX() - start.x;
						float y = event.getRawY() - start.y;
						// For example, a raw shift of (3, 4) gives exactly 5, which is not under
						// 5, so it counts as a drag and not a click.
						float movement = FloatMath.sqrt(x * x + y * y);
						
						// a release close to the press point counts as a click
						if (movement < 5) {
							clickHandler.sendEmptyMessage(1);
						}
						break;
					case MotionEvent.ACTION_MOVE:
						// Moves the window by how far the finger is from its press point inside
						// the button; as the window follows, that local point stays near p.
						mWMParams.x += ((int) event.getX() - p.x);
						mWMParams.y += ((int) event.getY() - p.y);
						mWM.updateViewLayout(win, mWMParams);
						break;
						
					default:
						break;
					}
					// Returning true consumes every event, so the view's own click handling never
					// runs: taps reach recordClicked() only through clickHandler, and the
					// OnClickListener below only through performClick().
					return true;
				}
			});
			
			btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					recordClicked();
				}

			});
		
		// Incoming calls show the button or a notification right away; otherwise the window stays
		// hidden.
		if(bIncoming)
		{
			showUI();
			BaseHelper.DebugLog(TAG, strNumber != null?strNumber:"unkown");
			if (strNumber != null)
		    {
				if(Utility.getSDKVersion() > 4)
					call_name = Utility.lookupName(mContext,  strNumber);
				else
					call_name = Utility.lookupLowName(mContext,  strNumber);
		    }
			else
				strNumber = "unknow";
			
			// With auto recording on, the button is tapped in code; otherwise iState 3 makes the
			// first manual tap start a recording through record().
			if(Setting.getAutoRecording(mContext))
		    {
		    	btn.performClick();
		    }
		    else
			   iState = PUASE;
		}
		    else{
			win.setVisibility(View.GONE);
			if (strNumber != null)
		    {
				if(Utility.getSDKVersion() > 4)
					call_name = Utility.lookupName(mContext,  strNumber);
				else
					call_name = Utility.lookupLowName(mContext,  strNumber);
		    }
			else
				strNumber = "unknow";
		}
		
	}
	public void showUI()
	{
			// Posted to uiHandler, which is bound to the thread that built this view, so the
			// visibility changes run there.
			uiHandler.post(new Runnable() {
				
				@Override
				public void run() {
					if(Setting.getAutoShowUI(mContext))
					   win.setVisibility(View.VISIBLE);
					else
					{
						win.setVisibility(View.GONE);
						showNotification(mContext);
					}
				}
			});
	}
	
	
	protected void recordClicked() {

    	 // state only changes when record() returns true, so a failed start, pause or resume
    	 // leaves the button as it was.
    	 if(state == DEFAULT)
    	 {
     		if(!record())
     			return;
     		state = RECORDING;
     		btn.setBackgroundResource(R.drawable.ly2);
     		time.setVisibility(View.VISIBLE);
     		Log.d(TAG, "statr");
     	 }
     	else if(state == RECORDING)
     	{
     		// Pause and resume exist only in modes 1 and 2; in any other mode, a tap while
     		// RECORDING does nothing.
     		if(tools.getMode(mContext) == 2 || tools.getMode(mContext) == 1)
     		{
	     		if(!record())
	     			return;
	     		state = PUASE;
	     		btn.setBackgroundResource(R.drawable.zt1);
	     		time.setVisibility(View.GONE);
	     		Log.d(TAG, "puase");
     		}
     	}
     	else if(state == PUASE)
     	{
     		if(tools.getMode(mContext) == 2 || tools.getMode(mContext) == 1)
     		{
	     		if(!record())
	     			return;
	     		state = RECORDING;
	     		btn.setBackgroundResource(R.drawable.ly2);
	     		time.setVisibility(View.VISIBLE);
	     		Log.d(TAG, "resume");
     		}
     	}
    }
	  /**
	   * Size and offset scale with the screen by integer division: on 720x1280 the width is
	   * 89*720/800 = 80, the height is 77, x is -306 and y is -480. The result is kept in
	   * mWMParams so dragging can change it.
	   */
	  private WindowManager.LayoutParams createLayout() {  
		    mWMParams = new WindowManager.LayoutParams();  
		    mWMParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT; 
		    mWMParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;  
		    mWMParams.format = PixelFormat.RGBA_8888;  
		    mWMParams.alpha = 1.0f;  
		    DisplayMetrics dm = new DisplayMetrics();
		    mWM.getDefaultDisplay().getMetrics(dm);
		    mWMParams.width = 89 * dm.widthPixels / 800;  
		    mWMParams.height = 77 * dm.heightPixels / 1280;  
		    mWMParams.x = -17 * dm.widthPixels / 40;  
		    mWMParams.y =  -30 * dm.heightPixels / 80;  
		      
		    return mWMParams;  
		  }  
	
	
	 private boolean record() {
    	BaseHelper.DebugLog(TAG,"mode =  " + tools.getMode(mContext) + "  iState = " + iState);
    	try {
    	// 0 or 3 starts a recording, 1 pauses, and 2 resumes.
    	if(iState == 0)
        {     			
    				String strPhone = strNumber != null?strNumber:"unknow";
    				recordPhone(strPhone);
    				// Only modes 1 and 2 can pause, so in other modes iState returns to 0 and the
    				// next call starts anew.
    				if(tools.getMode(mContext) == 2 || tools.getMode(mContext) == 1)
    					 iState = 1;
    				else
    					iState = 0;
    				
    				bShowPause = false;	 
    			
    				showInfo(mContext); 
        }
        else if(iState == 1)
        {
        	if(tools.getMode(mContext) == 2 || tools.getMode(mContext) == 1)
        	{
	    		RecordManagerService.pauseRecord();
	    		iState = 2;
            	bShowPause = true;	 
        	}
        	
        }
        else if(iState == 2)
        {
    		if(tools.getMode(mContext) == 2 || tools.getMode(mContext) == 1)
    		{
        		RecordManagerService.resumeRecord();
        		bShowPause = false;	 
    		}
    		// iState goes back to 1 even when the mode check above fails.
    		iState = 1;
        }
        else if(iState == 3)
        {
        	BaseHelper.DebugLog(TAG,"iState == 3");
        		String strPhone = strNumber != null?strNumber:"unknow";
        		recordPhone(strPhone);
        		if(tools.getMode(mContext) == 2 || tools.getMode(mContext) == 1)
        			iState = 1;
        		else
        		    iState = 0;
				
			    bShowPause = false;	 
			
				showInfo(mContext); 
        }
    	return true;
    	}catch (Exception e) {
			e.printStackTrace();
			return false;
		}
    }

	private void recordPhone(String strPhone) throws IOException {
		BaseHelper.DebugLog(TAG,tools.getMode(mContext) + "");
         // Mode 2 sets maximum volume and then starts. Mode 1 sets the microphone and the mix
         // volume first. Mode 0 uses startAPIRecord and logs, then rethrows, any failure. Any
         // other mode starts nothing but still logs the status.
         if (tools.getMode(mContext) == 2)
        { 
        	RecordManagerService.setMaxVolume();
        	RecordManagerService.startRecord(strPhone);
        	RecordManagerService.isRecording = true;
         } 
         else if (tools.getMode(mContext) == 1) 
         {      
        	 RecordManagerService.setMicrophone();
        	 RecordManagerService.setMixVolume();
        		
        	 RecordManagerService.startRecord(strPhone);	
        	 RecordManagerService.isRecording = true;
         }
         else if (tools.getMode(mContext) == 0) 
         {
        	 try {
        		 RecordManagerService.startAPIRecord(strPhone);
        		 RecordManagerService.isRecording = true;
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("MainActivity", e.toString());
				tools.printLog(("Error:" + e.getMessage()).getBytes());
				throw e;
			}
         }
         
		tools.printLog(("status:" + tools.getMode(mContext)).getBytes());
	}
    
	 public void showInfo(Context context)
	    {
		bShowPause = false;
		// The guard keeps it to one timer thread while bShowInfo stays true.
		if(bShowInfo == false)
		{	
			bShowInfo = true;
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					iSecond = 0;
					while(bShowInfo)
					{
					    String minute = "00";
						String second = "00";
						try{
							// While paused, the thread polls every 100 ms without counting, so
							// iSecond stays where it is.
							if(bShowPause)
							{
								
								Thread.sleep(100);
								
								String info = mContext.getString(R.string.playlist_record_pause);
								time.setInfo(info);
								time.postInvalidate();
							}
							else
							{
								// For example, iSecond 75 gives "01:15" and 600 gives "10:00";
								// minutes past 99 print all their digits.
								if((iSecond/60) <= 9)
									minute =  "0" + iSecond/60;
								else
									minute = (iSecond/60) + "";
							if((iSecond%60) <= 9)
									second = "0" + iSecond%60;
								else
									second = (iSecond%60) + "";
								String info = minute+":"+second;
								time.setInfo(info);
								time.postInvalidate();
								// The label is updated before sleeping, so it shows the count from
								// before the current second passed.
								Thread.sleep(1000);
								
								iSecond++;
							}
							
						}catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
		}
	    }
	
	private WindowManager.LayoutParams createInfoLayout() {  
	    WindowManager.LayoutParams mmLayoutParams = new WindowManager.LayoutParams();
	   
	    mmLayoutParams.x = 0;
	    mmLayoutParams.y = 0;
	    mmLayoutParams.gravity = Gravity.TOP;
	    mmLayoutParams.width =WindowManager.LayoutParams.WRAP_CONTENT;
	    mmLayoutParams.height =WindowManager.LayoutParams.WRAP_CONTENT;
	    
	    mmLayoutParams.format = 		PixelFormat.TRANSPARENT;
	      
	      // Clears the listed flags and then sets FLAG_NOT_FOCUSABLE; FLAG_ALT_FOCUSABLE_IM is
	      // added only for INPUT_METHOD_NEEDED, which mInputMethodMode's initial value is not.
	      int curFlags = mmLayoutParams.flags;
	      
	      curFlags = curFlags & 
	      ~(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
	        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
	        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
	        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
	        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

	      curFlags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

	      if (mInputMethodMode == INPUT_METHOD_NEEDED) {
	         curFlags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
	      }
	   
	     mmLayoutParams.flags = curFlags;
	  mmLayoutParams.type =WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	    mmLayoutParams.token = null;
	    mmLayoutParams.setTitle("MyShow");
	    mmLayoutParams.packageName=mContext.getPackageName();
	    return mmLayoutParams;
	  }
	public void closeInfoShow()
    {
		
		// The timer thread sees this at its next check, within about one second, and ends.
		bShowInfo = false;
		bShowPause = false;
    }
	
	/**
	 * Bound to the Looper of the thread that constructs this view.
	 */
	Handler uiHandler = new Handler();
	Context mContext;
	public boolean isbIncoming() {
		return bIncoming;
	}
	public void setbIncoming(boolean bIncoming) {
		this.bIncoming = bIncoming;
	}
	public String getStrNumber() {
		return strNumber;
	}
	public void setStrNumber(String strNumber) {
		this.strNumber = strNumber;
	}
	
	public String getCall_name()
	{
		return call_name;
	}
	public boolean isShow()
	{
		return isShow;
	}
	
	public int getiSecond()
	{
		return iSecond;
	}


	public View getWin() {
		return win;
	}
    public void showNotification(Context ctx)
    {
     	// The manager is fetched once and then reused.
     	if(nm == null)
     	{
     		nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
     	}
		Notification n = new Notification(R.drawable.icon_notif, ctx.getString(R.string.notification_dialog_title), System.currentTimeMillis());
		// FLAG_AUTO_CANCEL removes the notification when it is tapped. The tap starts
		// RecordManagerService with notification_record set to true, and FLAG_UPDATE_CURRENT
		// refreshes the extras of the one PendingIntent for request code 0.
		n.flags = Notification.FLAG_AUTO_CANCEL;
		Intent i = new Intent(ctx, RecordManagerService.class);
    	i.putExtra("notification_record", true);
		PendingIntent contentIntent = PendingIntent.getService(ctx, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		n.setLatestEventInfo(ctx, ctx.getString(R.string.notification_dialog_title), ctx.getString(R.string.notification_dialog_content),contentIntent);
		nm.notify(notification_id, n);
    }

}
