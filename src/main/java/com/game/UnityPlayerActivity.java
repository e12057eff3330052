package com.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.eHe5GIk4.mY7IFQe0.mYAGsA4C.Brco2ICa0;
import com.eHe5GIk4.mY7IFQe0.mYAGsA4C.IriOVcwtJ;
import com.qq.e.R;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import com.util.sp.MLog;
import com.util.sp.SPUtil;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.xstargame.sdk.ChannelTool;
import com.xstargame.sdk.U3dPlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import torsavan.sns.com.admodel.AdModel;

/**
 * Hosts the Unity player view, shows the user-agreement dialog before SDK setup, and forwards
 * lifecycle, key and touch events to the player and the ad and analytics hooks.
 */
public class UnityPlayerActivity extends Activity implements Brco2ICa0.NetEvent
{
  /**
   * Set in onCreate. Static callers such as getActivity() get null before then, and they get the
   * most recent instance when several have been created.
   */
  public static UnityPlayerActivity app;
  protected UnityPlayer mUnityPlayer;

  private static final int permCode = 100;
  /**
   * Guards getPerm() against re-entry while a permission request is still pending. Cleared only in
   * onRequestPermissionsResult.
   */
  private boolean isGetPerm = false;
  /**
   * Permissions still missing. The list is never cleared, so a second getPerm() appends to the
   * entries left from the first call.
   */
  private List<String> mPermList = new ArrayList<>();

  // networkDef
    /**
     * 无网络
     */
    public static final int NETWORK_NONE = -1;
    /**
     * 移动网络
     */
    public static final int NETWORK_MOBILE = 0;
    /**
     * 无线网络
     */
    public static final int NETWORK_WIFI = 1;


  Configuration mConfiguration;
  Dialog dialog = null;
  int ori;
  /**
   * Mirrors the agreement checkbox. The confirm button reads this field, not the checkbox itself.
   */
  boolean yd= true;     //用户协议Checkbox

  /**
   * Stored as the key "mIshavePermission" in the "Notification_Permission" preferences. Once true,
   * the agreement dialog is skipped on later launches.
   */
  private boolean mIshavePermission; //判断是否第一次调用软件同意协议的布尔值
  private SharedPreferences mTable;
  private SharedPreferences.Editor mEdit;

  public String vivoOpenid = "";

  //应用名称
  public String appName(){
      return app.getResources().getString(R.string.app_name);
  }

  //公司名称
  public String companyName(){
      return ChannelTool.companyName;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      // Must run before super.onCreate and setContentView. Requesting a window feature after
      // content is set throws.
      requestWindowFeature(Window.FEATURE_NO_TITLE);

      super.onCreate(savedInstanceState);

      MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
      MobclickAgent.setCatchUncaughtExceptions(true);
      // The analytics session continues if the app returns within 40000 ms, which is 40 seconds.
      MobclickAgent.setSessionContinueMillis(40000);
      IriOVcwtJ.setNetEvent(this);

      // Assigned before any dialog or SDK code runs, because those paths read the static field.
      app = this;
      currentapiVersion = Build.VERSION.SDK_INT;

      getWindow().setFormat(android.graphics.PixelFormat.RGBX_8888);

      mUnityPlayer = new UnityPlayer(this);
      setContentView(mUnityPlayer);
      mUnityPlayer.requestFocus();
      //弹出用户协议，之后请求权限
      ejectDialog();
    }

  @Override
    public void onBackPressed(){
      // The ad bridge gets the back press first. A true return means it handled the press, and the
      // activity stays.
      if(AdModel.mActivityBridge != null){
          if(AdModel.mActivityBridge.onBackPressed()){
              return;
          }
      }
      super.onBackPressed();
    }
   public static UnityPlayerActivity getActivity(){
	   return app;
   }

   public void jlsdkInt(){
   }
   /**
    * Static, so login runs at most once per process even if the activity is recreated. It is never
    * reset.
    */
   private static boolean isLoginVivo = false;
    public void login() {
        if(isLoginVivo) return;
        // Set before the SDK call, so a failed login is not retried.
        isLoginVivo = true;

        VivoUnionSDK.login(getActivity());
        // For AppId "9600" only the plain login runs. The account callback and the real-name
        // checks are skipped, so vivoOpenid stays "".
        if(!ChannelTool.AppId.equals("9600")) {
            VivoUnionSDK.registerAccountCallback(getActivity(), new VivoAccountCallback() {
                @Override
                public void onVivoAccountLogin(String userName, String openId, String authToken) {
                    vivoOpenid = openId;
                    Log.e("xybinitsdk", "vivoOpenid = "+vivoOpenid);
                }

                @Override
                public void onVivoAccountLogout(int i) {

                }

                @Override
                public void onVivoAccountLoginCancel() {

                }
            });

            //vivo 实名制验证
            VivoUnionSDK.fillRealNameInfo(app, new FillRealNameCallback() {
                @Override
                public void onRealNameStatus(int status) {
                    // Status codes 1 to 5 each show a toast. Any other value is ignored silently.
                    switch (status){
                        case 1:
                            Toast.makeText(app, "实名制成功", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(app, "实名制失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            Toast.makeText(app, "实名状态未知", Toast.LENGTH_SHORT).show();
                            break;
                        case 4:
                            Toast.makeText(app, "apk版本不支持，请去应用商店更新vivo服务安全插件", Toast.LENGTH_SHORT).show();
                            break;
                        case 5:
                            Toast.makeText(app, "非vivo手机不支持", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });

            //判断实名制
      VivoUnionSDK.getRealNameInfo(UnityPlayerActivity.this, new VivoRealNameInfoCallback() {

        @Override
        public void onGetRealNameInfoSucc(boolean isRealName, int age) {
        }

        @Override
        public void onGetRealNameInfoFailed() {
        }
      });
        }
    }

  @Override
  public void onNetChange(int netState) {
      // Changes to mobile or wifi are not reported.
      if(netState == NETWORK_NONE) {
          Toast.makeText(this, "没有连接网络", Toast.LENGTH_SHORT).show();
      }
  }


    //弹出用户协议
    public void ejectDialog(){
        // Channels with the new style or these AppIds use ejectDialogNew. In that flow the
        // agreement can be cancelable, and ads start before consent.
        if(ChannelTool.isUseNewStyle || ChannelTool.AppId.equals("9487") || ChannelTool.AppId.equals("9488") || ChannelTool.AppId.equals("9489")) {
            ejectDialogNew();
            return;
        } else {
            // Overseas builds, and builds with the privacy switch off, never show the agreement.
            // They start ads and ask for permissions directly.
            if(ChannelTool.showYS && !ChannelTool.isOverseas) {
                mTable = getSharedPreferences("Notification_Permission", Activity.MODE_PRIVATE);
                // A second getSharedPreferences call with the same name returns the same file, so
                // this editor writes into mTable.
                mEdit = getSharedPreferences("Notification_Permission", Activity.MODE_PRIVATE).edit();
                mIshavePermission = mTable.getBoolean("mIshavePermission", false);
            } else {
                MLog.e("xybUnityPlayerActivity", "隐私开关未打开");
                getPerms();
                init();
                return;
            }
        }
        if(!mIshavePermission) {
            mConfiguration = getResources().getConfiguration();

            // Inflated only when consent has not yet been stored. When consent exists, the else
            // branch at the end starts setup at once.
            dialog = new Dialog(this, com.hsrj.quanmindazhanpaopaolong.vivo.R.style.qc_dialog);

            //去除Title
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            //设置屏幕
            ori = mConfiguration.orientation;//获取屏幕方向
            // Only landscape and portrait layouts exist. With any other orientation the dialog has
            // no content view, and the findViewById calls below return null.
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                dialog.setContentView(com.hsrj.quanmindazhanpaopaolong.vivo.R.layout.sns_qc_dialog);
            } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                dialog.setContentView(com.hsrj.quanmindazhanpaopaolong.vivo.R.layout.sns_qc_dialog_shu);
            }

            //不可取消，需要同意协议
            dialog.setCancelable(false);
            dialog.show();

            //遍历dialog控件
            final CheckBox qc_checkBox_yd = dialog.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_checkBox_yd);
            // Seeds yd from the layout's initial checkbox state. Afterwards the listener keeps it
            // in sync.
            yd = qc_checkBox_yd.isChecked();

            final Button qc_confirm = dialog.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_confirm);
            final Button qc_button_yhxy = dialog.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_button_yhxy);
            final Button qc_button_yszc = dialog.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_button_yszc);

            //确定按钮
            qc_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Consent is saved only while the box is checked. Otherwise the dialog stays
                    // open and a toast asks the user to agree.
                    if (yd) {
                        mEdit.putBoolean("mIshavePermission", true);
                        // commit() writes synchronously, so the flag is on disk before permission
                        // requests and ad init begin.
                        mEdit.commit();
                        //用户协议框消失
                        dialog.dismiss();
                        // The permission request comes before ad init. Both run only after consent
                        // is saved.
                        getPerms();
                        init();
                    } else {
                        Toast.makeText(UnityPlayerActivity.this, "请阅读和同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            //用户协议按钮
            qc_button_yhxy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // One field is shared by the agreement and policy viewers. Opening one
                    // replaces the reference to the last viewer.
                    dialog_yhxy = new Dialog(UnityPlayerActivity.this, com.hsrj.quanmindazhanpaopaolong.vivo.R.style.qc_dialog);
                    dialog_yhxy.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                        dialog_yhxy.setContentView(com.hsrj.quanmindazhanpaopaolong.vivo.R.layout.sns_qc_dialog_yhxy);
                    } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                        dialog_yhxy.setContentView(com.hsrj.quanmindazhanpaopaolong.vivo.R.layout.sns_qc_dialog_yhxy_shu);
                    }
                    dialog_yhxy.setCancelable(false);

                    //遍历dialog控件
                    TextView qc_yhxy_title = dialog_yhxy.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_yhxy_title);
                    qc_yhxy_title.setText("用户协议");

                    // The text is read from a raw resource as UTF-8 through getString().
                    InputStream inputStream = getResources().openRawResource(com.hsrj.quanmindazhanpaopaolong.vivo.R.raw.yhxy);
                    //文本
                    TextView textView_yhxy = dialog_yhxy.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_yhxy);
                    textView_yhxy.setText(getString(inputStream));
                    dialog_yhxy.show();

                    //关闭按钮
                    Button qc_yhxy_confirm = dialog_yhxy.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_yhxy_confirm);
                    qc_yhxy_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog_yhxy.dismiss();

                        }
                    });
                }
            });
            //隐私政策按钮
            qc_button_yszc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_yhxy = new Dialog(UnityPlayerActivity.this, com.hsrj.quanmindazhanpaopaolong.vivo.R.style.qc_dialog);
                    dialog_yhxy.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                        dialog_yhxy.setContentView(com.hsrj.quanmindazhanpaopaolong.vivo.R.layout.sns_qc_dialog_yhxy);

                    } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                        dialog_yhxy.setContentView(com.hsrj.quanmindazhanpaopaolong.vivo.R.layout.sns_qc_dialog_yhxy_shu);

                    }
                    dialog_yhxy.setCancelable(false);

                    //遍历dialog控件
                    TextView qc_yhxy_title = dialog_yhxy.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_yhxy_title);
                    qc_yhxy_title.setText("隐私政策");

                    InputStream inputStream = getResources().openRawResource(com.hsrj.quanmindazhanpaopaolong.vivo.R.raw.yszc);
                    //文本
                    TextView textView_yhxy = dialog_yhxy.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_yhxy);
                    textView_yhxy.setText(getString(inputStream));
                    dialog_yhxy.show();

                    //关闭按钮
                    Button qc_yhxy_confirm = dialog_yhxy.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_yhxy_confirm);
                    qc_yhxy_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog_yhxy.dismiss();

                        }
                    });
                }
            });

            //用户协议勾选框
            qc_checkBox_yd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    yd = isChecked;
                }
            });
        } else {
        getPerms();
        init();
      }
    }

    /**
     * New-style agreement flow. init() runs first, so ads start before any consent answer.
     */
    public void ejectDialogNew(){
        init();
        if(ChannelTool.showYS && !ChannelTool.isOverseas) {
            mTable = getSharedPreferences("Notification_Permission", Activity.MODE_PRIVATE);
            mEdit = getSharedPreferences("Notification_Permission", Activity.MODE_PRIVATE).edit();
            mIshavePermission = mTable.getBoolean("mIshavePermission", false);
        } else {
            MLog.e("xybUnityPlayerActivity", "隐私开关未打开");
            getPerms();
            return;
        }
        if(!mIshavePermission) {
            mConfiguration = getResources().getConfiguration();

            dialog = new Dialog(this, com.hsrj.quanmindazhanpaopaolong.vivo.R.style.qc_dialog);

            //去除Title
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            //设置屏幕
            ori = mConfiguration.orientation;//获取屏幕方向
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                dialog.setContentView(com.hsrj.quanmindazhanpaopaolong.vivo.R.layout.sns_qc_dialog_new);
            } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                dialog.setContentView(com.hsrj.quanmindazhanpaopaolong.vivo.R.layout.sns_qc_dialog_shu_new);
            }

            // For AppId "9600" the dialog is always cancelable. Other channels take the value from
            // ChannelTool.isCancelable.
            if(ChannelTool.AppId.equals("9600")){
                //设置dialog是否可取消
                dialog.setCancelable(true);
            } else {
                dialog.setCancelable(ChannelTool.isCancelable);
            }
            dialog.show();

            // Permissions are requested on any dismissal: confirm, back-cancel, or the system
            // dismissing the dialog when the activity finishes.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    getPerms();
                }
            });

            //遍历dialog控件
            final CheckBox qc_checkBox_yd = dialog.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_checkBox_yd);
            // Starts as true whatever the layout shows. Pressing confirm without touching the box
            // counts as consent.
            yd= true;

            final Button qc_confirm = dialog.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_confirm);
            final TextView qc_confirm_no = dialog.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_confirm_no);
            final TextView qc_button_yhxy = dialog.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_button_yhxy);
            final TextView qc_button_yszc = dialog.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_button_yszc);

            //确定按钮
            qc_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(yd) {
                        mEdit.putBoolean("mIshavePermission", true);
                        mEdit.commit();
                        //用户协议框消失
                        dialog.dismiss();
                    } else {
                        Toast.makeText(UnityPlayerActivity.this, "请阅读和同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            //取消按钮，关闭App
            qc_confirm_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the activity. The dismiss listener may still fire as the
                    // window goes away.
                    app.finish();
                }
            });

            //用户协议按钮
            qc_button_yhxy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_yhxy = new Dialog(UnityPlayerActivity.this, com.hsrj.quanmindazhanpaopaolong.vivo.R.style.qc_dialog);
                    dialog_yhxy.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    if(ori == Configuration.ORIENTATION_LANDSCAPE) {
                        dialog_yhxy.setContentView(com.hsrj.quanmindazhanpaopaolong.vivo.R.layout.sns_qc_dialog_yhxy);
                    } else if(ori == Configuration.ORIENTATION_PORTRAIT) {
                        dialog_yhxy.setContentView(com.hsrj.quanmindazhanpaopaolong.vivo.R.layout.sns_qc_dialog_yhxy_shu);
                    }
                    dialog_yhxy.setCancelable(false);

                    //遍历dialog控件
                    TextView qc_yhxy_title = dialog_yhxy.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_yhxy_title);
                    qc_yhxy_title.setText("用户协议");

                    InputStream inputStream = getResources().openRawResource(com.hsrj.quanmindazhanpaopaolong.vivo.R.raw.yhxy);
                    //文本
                    TextView textView_yhxy = dialog_yhxy.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_yhxy);
                    textView_yhxy.setText(getString(inputStream));
                    dialog_yhxy.show();

                    //关闭按钮
                    Button qc_yhxy_confirm = dialog_yhxy.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_yhxy_confirm);
                    qc_yhxy_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog_yhxy.dismiss();
                        }
                    });
                }
            });
            //隐私政策按钮
            qc_button_yszc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_yhxy = new Dialog(UnityPlayerActivity.this, com.hsrj.quanmindazhanpaopaolong.vivo.R.style.qc_dialog);
                    dialog_yhxy.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    if(ori == Configuration.ORIENTATION_LANDSCAPE) {
                        dialog_yhxy.setContentView(com.hsrj.quanmindazhanpaopaolong.vivo.R.layout.sns_qc_dialog_yhxy);

                    } else if(ori == Configuration.ORIENTATION_PORTRAIT) {
                        dialog_yhxy.setContentView(com.hsrj.quanmindazhanpaopaolong.vivo.R.layout.sns_qc_dialog_yhxy_shu);

                    }
                    dialog_yhxy.setCancelable(false);

                    //遍历dialog控件
                    TextView qc_yhxy_title = dialog_yhxy.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_yhxy_title);
                    qc_yhxy_title.setText("隐私政策");

                    InputStream inputStream = getResources().openRawResource(com.hsrj.quanmindazhanpaopaolong.vivo.R.raw.yszc);
                    //文本
                    TextView textView_yhxy = dialog_yhxy.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_yhxy);
                    textView_yhxy.setText(getString(inputStream));
                    dialog_yhxy.show();

                    //关闭按钮
                    Button qc_yhxy_confirm = dialog_yhxy.findViewById(com.hsrj.quanmindazhanpaopaolong.vivo.R.id.qc_yhxy_confirm);
                    qc_yhxy_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog_yhxy.dismiss();

                        }
                    });
                }
            });

            //用户协议勾选框
            qc_checkBox_yd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    yd = isChecked;
                }
            });
        } else {
            // Consent already stored: permissions are requested; init() ran at the top.
            getPerms();
        }
    }

    Dialog dialog_yhxy = null;  //用户须知   弹框

    /**
     * Reads the whole stream as UTF-8 and ends each line with "\n", including the last. An empty
     * stream gives "". The stream is closed once read.
     */
    public static String getString(InputStream inputStream) {
        //转化为字符串
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If the reader could not be created, inputStreamReader is still null here and the
        // BufferedReader constructor throws.
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();

    }

    /**
     * Each call builds a new AdModel. Callers that run this twice create two instances.
     */
    public void init(){
        new AdModel(app);
        SPUtil.init(true, this);
    }

  @Override  protected void  onDestroy (){
      // The Unity player quits before super.onDestroy while the activity is still valid.
      mUnityPlayer.quit();
	super.onDestroy();
  }

  @Override protected void onPause()
  {
      // Pause hooks run after super.onPause. The player pauses last, once ads and analytics have
      // stopped their page tracking.
      super.onPause();
      if(AdModel.mActivityBridge != null){
          AdModel.mActivityBridge.onPause();
      }
      MobclickAgent.onPause(this);
      MobclickAgent.onPageEnd("GameActivity");
      IriOVcwtJ.onPause(this);
      mUnityPlayer.pause();
  }
  @Override protected void onResume()
  {
      super.onResume();
      if(AdModel.mActivityBridge != null){
          AdModel.mActivityBridge.onResume();
      }
      MobclickAgent.onResume(this);
      MobclickAgent.onPageStart("GameActivity");
      IriOVcwtJ.onResume(this);
      // The player resumes after the SDK hooks, matching the reverse of onPause.
      mUnityPlayer.resume();

      // Flag set elsewhere. It is cleared before sending so message "103" reaches Unity once per
      // set, not on every resume.
      if(isDoKP) {
              //控制多次调用
          isDoKP= false;
          U3dPlugin.SendMessage("103");
      }
  }
  @Override public void onConfigurationChanged(Configuration newConfig)
  {
      super.onConfigurationChanged(newConfig);
      mUnityPlayer.configurationChanged(newConfig);
  }
  @Override public void onWindowFocusChanged(boolean hasFocus)
  {
      super.onWindowFocusChanged(hasFocus);
      mUnityPlayer.windowFocusChanged(hasFocus);
  }

  @Override public boolean dispatchKeyEvent(KeyEvent event)
  {
      // Only ACTION_MULTIPLE events go to the player here. Single key downs and ups arrive through
      // onKeyDown and onKeyUp.
      if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
          return mUnityPlayer.injectEvent(event);
      return super.dispatchKeyEvent(event);
  }
  @Override public boolean onKeyUp(int keyCode, KeyEvent event)
  {
      return mUnityPlayer.injectEvent(event);
  }
  
  @Override public boolean onKeyDown(int keyCode, KeyEvent event)
  {
        // A repeat count of 0 means only the first press of a held back key opens the exit flow.
        // The event is still passed to Unity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                exit(false);
            }
        }
      return mUnityPlayer.injectEvent(event);
  }

  /**
   * true shows a local confirm dialog, English when overseas. false uses the vivo SDK exit dialog.
   * Both end in doFinish on confirm.
   */
  public void exit(boolean isUc){
      if(isUc){
          if(ChannelTool.isOverseas){
              AlertDialog.Builder builder = new AlertDialog.Builder(this);
              builder.setMessage("Confirmed exit?");
              builder.setTitle("Attention");
              // The spaces pad the button labels so they appear wider.
              builder.setPositiveButton("                      YES                     ", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                      doFinish();
                  }
              });

              builder.setNegativeButton("                      NO                      ", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                  }
              });
              builder.create().show();
          } else {
              AlertDialog.Builder builder = new AlertDialog.Builder(this);
              builder.setMessage("退出游戏?");
              builder.setTitle("提示");
              builder.setPositiveButton("                      确定                     ", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                      doFinish();
                  }
              });

              builder.setNegativeButton("                      取消                      ", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                  }
              });
              builder.create().show();
          }

      }else{
          exitSdk();
      }
  }

  public void exitSdk() {
      VivoUnionSDK.exit(this, new VivoExitCallback() {
          @Override
          public void onExitCancel() {
          }

          @Override
          public void onExitConfirm() {
              doFinish();
          }
      });
  }

  /**
   * Stops the SDK, finishes the activity, and then ends the process with System.exit(0), so
   * onDestroy and later callbacks may not run.
   */
  public void doFinish() {
          IriOVcwtJ.onStop();
          IriOVcwtJ.SDKExit(this);
      finish();
      System.exit(0);
  }

    @Override public boolean onTouchEvent(MotionEvent event)
    {

      return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * true at launch so the first onStart does nothing. onStop sets it false only when the whole
     * process has left the foreground.
     */
    private boolean isCurrentRunningForeground = true;
    @Override
    protected void onStart(){
        super.onStart();
            IriOVcwtJ.onStart();
        // Runs only when returning from background. Rotating the activity or switching between its
        // own screens does not trigger it.
        if (!isCurrentRunningForeground) {
            isCurrentRunningForeground = true;
            //OPPO 切前台开屏
            if (ChannelTool.kpSwitch) {
                // The 500 ms delay gives the window time to show before a splash ad is requested.
                // It needs both kpSwitch and a successful earlier splash.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ChannelTool.isSuccessKP) {
                            if (IriOVcwtJ.isAdSp("132")) {
                                Log.e("xybUnityPlayerActivity", "走到OPPO 开屏");
                                AdModel.doKaipingAD("132", getActivity());
                            }
                        }
                    }
                }, 500);
            }
            Log.e("xybUnityPlayerActivity", "返回151");
            // Tells Unity the app came back to the foreground.
            U3dPlugin.SendMessage("151");
            Log.e("xybUnityPlayerActivity", ">>>>>>>>>>>>>>>>>>>切回前台 activity process");
        }
    }
    @Override
    protected void onStop(){
        super.onStop();
            IriOVcwtJ.onStop();
        // This checks process importance, not this activity's state. Another activity of the same
        // app in front still counts as foreground.
        isCurrentRunningForeground = isRunningForeground();
        if (!isCurrentRunningForeground) {
            Log.e("xybUnityPlayerActivity", ">>>>>>>>>>>>>>>>>>>切到后台 activity process");
        }
    }

    public boolean isRunningForeground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, and this loop would then throw.
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        // 枚举进程
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(getApplicationInfo().processName)) {
                    Log.e("xybUnityPlayerActivity", "EntryActivity isRunningForeGround");
                    return true;
                }
            }
        }
        Log.e("xybUnityPlayerActivity", "EntryActivity isRunningBackGround");
        return false;
    }

  public void getPerms(){     //判断是否需要获取权限
      // Without orInit or isUseNewStyle nothing is requested and initsdk() is never reached from
      // here.
      if(ChannelTool.orInit||ChannelTool.isUseNewStyle) {
              Log.e("xybinitsdk", "Version = " + currentapiVersion);
              // Runtime permissions exist only from API 23. Older devices hold the manifest
              // permissions already.
              if (currentapiVersion >= Build.VERSION_CODES.M) {
                  Log.e("xybinitsdk", "手动获取权限");
                  getPerm();
              } else {
                  Log.e("xybinitsdk", "直接进");
                  initsdk();
              }
    }
  }

  public static boolean isDoKP = false;

    int currentapiVersion=0;
  private void getPerm(){
    if(isGetPerm) {
      MLog.e("ddyinitsdk", "权限获取中");
      return;
    }
    isGetPerm = true;
    //权限检测
    if(!ChannelTool.AppId.equals("9488") && !ChannelTool.AppId.equals("9600") && !ChannelTool.AppId.equals("9483")) {
      if(ActivityCompat.checkSelfPermission(UnityPlayerActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED){
        mPermList.add("android.permission.WRITE_EXTERNAL_STORAGE");
      }
    }

    if(ActivityCompat.checkSelfPermission(UnityPlayerActivity.this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED){
      mPermList.add("android.permission.READ_PHONE_STATE");
    }

    // Location is not requested for these AppIds.
    if(!ChannelTool.AppId.equals("9488") && !ChannelTool.AppId.equals("9490") && !ChannelTool.AppId.equals("9600") && !ChannelTool.AppId.equals("9483")) {
      if(ActivityCompat.checkSelfPermission(UnityPlayerActivity.this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED){
        mPermList.add("android.permission.ACCESS_FINE_LOCATION");
      }

      if(ActivityCompat.checkSelfPermission(UnityPlayerActivity.this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED){
        mPermList.add("android.permission.ACCESS_COARSE_LOCATION");
      }
    }

    // Nothing missing: skip the system prompt and go straight on.
    if(mPermList.size() == 0){
      initsdk();
    } else {
      String[] perms = new String[mPermList.size()];
      mPermList.toArray(perms);
      // The result arrives in onRequestPermissionsResult with request code 100.
      ActivityCompat.requestPermissions(UnityPlayerActivity.this, perms, permCode);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // On API below 23 no runtime request was made, so only the guard is reset.
    if(currentapiVersion < Build.VERSION_CODES.M) {
      isGetPerm = false;
      return;
    }
    // When the phone or storage permission is still missing, PermissionToast asks for them.
    // initsdk() runs whether or not the permissions were granted.
    if (ActivityCompat.checkSelfPermission(UnityPlayerActivity.this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED
        || ActivityCompat.checkSelfPermission(UnityPlayerActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
      new Handler().post(new PermissionToast(this));
    }
      initsdk();
    isGetPerm = false;
  }

  public void initsdk() {
  }
}
