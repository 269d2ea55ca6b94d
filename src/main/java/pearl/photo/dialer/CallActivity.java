/*
 * Shows one contact's details, passed in as intent extras, and lets the user call, text or email
 * that contact. onCreate does all the work. It sets the window to full screen portrait, picks one
 * of four drawable sets from a stored integer, and fills in the name, the photo, three phone rows
 * and two email rows. It hides each row whose text is empty and attaches a tap handler to every
 * action. The handlers run later: call and message handlers read the numbers back from the
 * TextViews, while the email handlers read the strings kept in fields. Pressing back starts the
 * Contact screen instead of running the default back handling.
 */
package pearl.photo.dialer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Screen for a single contact. Every view reference and extra value lives in a field, so the
 * anonymous click listeners created in onCreate can still reach them after onCreate returns.
 */
public class CallActivity extends Activity {
  /**
   * Call and message buttons for the mobile, home and work rows. Each gets a themed background and
   * a click listener in onCreate.
   */
  ImageView img_callmob, img_callhome, img_callwork,img_msgmob, img_msghome, img_msgwork;
  /**
   * Values read from the extras MPHONE, HPHONE, WPHONE, HEMAIL and WEMAIL. Any of them is null
   * when its extra is absent from the launching intent.
   */
  String s_mobile_no, s_home_no, s_work_no, s_home_email, s_work_email; 
  TextView tv_name, tv_mobileno, tv_homephoneno, tv_workphoneno, tv_workemail, tv_homeemail;
  /**
   * Row containers that are set to GONE when their value is empty. relemailmain wraps both email
   * rows and is hidden only when both addresses are empty.
   */
  RelativeLayout relmob, relhomeno, relworkno,relhomeemail, relworkemail,relemailmain;
  Context context; 
  String s_name="";
  String Image;
  ImageView image_con;
  /**
   * Default shared preferences, read in onCreate only for the IMG_Back theme number.
   */
  SharedPreferences sharedpref;
  
  @Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Both window calls come before setContentView, because the no-title feature can only be
	// requested before content is added. The orientation request then keeps the screen in
	// portrait.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.call_activity);
    
    // Each phone and email row gets the list_bg background. The outer email container is not given
    // one here and keeps whatever the layout sets.
    relmob = (RelativeLayout)findViewById(R.id.relmobileno);
	relmob.setBackgroundResource(R.drawable.list_bg);
	relhomeno = (RelativeLayout)findViewById(R.id.relhomeno);
	relhomeno.setBackgroundResource(R.drawable.list_bg);
	relworkno = (RelativeLayout)findViewById(R.id.relworkno);
	relworkno.setBackgroundResource(R.drawable.list_bg);
	relhomeemail = (RelativeLayout)findViewById(R.id.relhomeemail);
	relhomeemail.setBackgroundResource(R.drawable.list_bg);
	relworkemail = (RelativeLayout)findViewById(R.id.relworkemail);
	relworkemail.setBackgroundResource(R.drawable.list_bg);
	relemailmain = (RelativeLayout)findViewById(R.id.rel_email_main);
    
    img_callmob=(ImageView)findViewById(R.id.img_call_mob);
    img_callhome= (ImageView)findViewById(R.id.img_call_home);
    img_callwork= (ImageView)findViewById(R.id.img_call_work);
    img_msgmob=(ImageView)findViewById(R.id.ime_msg_mob);
    img_msghome=(ImageView)findViewById(R.id.ime_msg_home);
    img_msgwork=(ImageView)findViewById(R.id.ime_msg_work);
    
    // Apply the saved background theme
    sharedpref = PreferenceManager.getDefaultSharedPreferences(this);
    // IMG_Back selects the drawables in blocks of five: 0 to 4 use the t1 set, 5 to 9 use t2, 10
    // to 14 use t3, and 15 to 19 use t4. When nothing was stored, the default 15 applies, so the
    // t4 set is used. A value outside 0 to 19 matches no test, and the layout's own backgrounds
    // stay. Every test reads the preference again, but the values tested are all different, so at
    // most one block runs.
    if(sharedpref.getInt("IMG_Back", 15) == 0)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_them1);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t1);
	   // In every block the three call buttons share one drawable and the three message buttons
	   // share another. Only the set suffix changes from block to block.
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t1);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t1);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t1);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t1);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t1);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t1);
	 }
	 if(sharedpref.getInt("IMG_Back", 15) == 1)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_them1);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t1);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t1);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t1);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t1);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t1);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t1);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t1);
	 }
	 if(sharedpref.getInt("IMG_Back", 15) == 2)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_them1);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t1);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t1);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t1);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t1);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t1);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t1);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t1);
	 }
	 if(sharedpref.getInt("IMG_Back", 15) == 3)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_them1);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t1);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t1);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t1);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t1);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t1);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t1);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t1);     
	 }
	 if(sharedpref.getInt("IMG_Back", 15) == 4)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_them1);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t1);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t1);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t1);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t1);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t1);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t1);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t1);
	 }
	 // First value of the second block. Values 5 through 9 all apply the t2 background, navigation
	 // bar and buttons.
	 if(sharedpref.getInt("IMG_Back", 15) == 5)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_theme2);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t2);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t2);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t2);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t2);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t2);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t2);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t2);
	 }
	 if(sharedpref.getInt("IMG_Back", 15) == 6)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_theme2);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t2);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t2);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t2);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t2);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t2);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t2);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t2);
	 }
	 // Example: a stored 7 fails the tests for 0 through 6, lands here and gets the t2 drawables.
	 // The tests for 8 through 19 after it then all fail.
	 if(sharedpref.getInt("IMG_Back", 15) == 7)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_theme2);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t2);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t2);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t2);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t2);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t2);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t2);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t2);
	 }
	 if(sharedpref.getInt("IMG_Back", 15) == 8)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_theme2);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t2);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t2);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t2);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t2);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t2);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t2);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t2);
	 }
	 if(sharedpref.getInt("IMG_Back", 15) == 9)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_theme2);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t2);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t2);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t2);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t2);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t2);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t2);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t2);
	 }
	 // First value of the third block. Values 10 through 14 all apply the t3 drawables.
	 if(sharedpref.getInt("IMG_Back", 15) == 10)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_theme3);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t3);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t3);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t3);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t3);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t3);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t3);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t3);
	 }
	 if(sharedpref.getInt("IMG_Back", 15) == 11)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_theme3);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t3);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t3);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t3);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t3);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t3);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t3);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t3);
	 }	
	 if(sharedpref.getInt("IMG_Back", 15) == 12)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_theme3);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t3);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t3);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t3);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t3);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t3);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t3);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t3);
	 }
	 if(sharedpref.getInt("IMG_Back", 15) == 13)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_theme3);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t3);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t3);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t3);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t3);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t3);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t3);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t3);
     }
     if(sharedpref.getInt("IMG_Back", 15) == 14)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_theme3);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t3);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t3);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t3);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t3);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t3);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t3);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t3);
	 }
     // 15 is also the value used when IMG_Back was never saved, so this block runs on first use.
     // Values 16 to 19 repeat the same t4 drawables.
     if(sharedpref.getInt("IMG_Back", 15) == 15)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_theme4);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t4);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t4);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t4);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t4);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t4);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t4);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t4);
	 }	
	 if(sharedpref.getInt("IMG_Back", 15) == 16)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_theme4);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t4);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t4);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t4);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t4);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t4);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t4);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t4);
	 }
	 if(sharedpref.getInt("IMG_Back", 15) == 17)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_theme4);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t4);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t4);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t4);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t4);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t4);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t4);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t4);
	 }
	 if(sharedpref.getInt("IMG_Back", 15) == 18)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_theme4);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t4);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t4);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t4);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t4);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t4);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t4);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t4);
	 }
	 if(sharedpref.getInt("IMG_Back", 15) == 19)
	 {
	   ((RelativeLayout)findViewById(R.id.relcallactivitymain)).setBackgroundResource(R.drawable.bg_theme4);
	   ((RelativeLayout)findViewById(R.id.relNav)).setBackgroundResource(R.drawable.nav_bar_t4);
	   img_callmob.setBackgroundResource(R.drawable.imgcall_mob_t4);
	   img_callhome.setBackgroundResource(R.drawable.imgcall_mob_t4);
	   img_callwork.setBackgroundResource(R.drawable.imgcall_mob_t4);
	   img_msgmob.setBackgroundResource(R.drawable.imgmsg_mob_t4);
	   img_msghome.setBackgroundResource(R.drawable.imgmsg_mob_t4);
	   img_msgwork.setBackgroundResource(R.drawable.imgmsg_mob_t4);
	 }
    
   // The photo arrives as a parcelable Bitmap extra. The contact_icon background is set first so
   // something shows when IMAGECON is missing. A bitmap that is present is drawn as the image on
   // top of that background.
   Bitmap b = (Bitmap) getIntent().getParcelableExtra("IMAGECON");
   image_con = (ImageView)findViewById(R.id.imgcontact);
   image_con.setBackgroundResource(R.drawable.contact_icon);
   if(b != null)
     image_con.setImageBitmap(b);
		  
   // NAME is shown exactly as given. A missing extra leaves the name view blank, and unlike the
   // other rows the name is never hidden.
   s_name = getIntent().getStringExtra("NAME");
   tv_name = (TextView)findViewById(R.id.tx_name);
   tv_name.setText(s_name);
   
   s_mobile_no = getIntent().getStringExtra("MPHONE");
   // Like the home and work rows below, the mobile row is hidden when MPHONE is absent or empty.
   tv_mobileno = (TextView)findViewById(R.id.tx_mobileno);
   // Emptiness is judged from the TextView's text rather than from the string itself. This way a
   // null extra and an empty one lead to the same result.
   tv_mobileno.setText(s_mobile_no);
   if(tv_mobileno.getText().toString().length()==0){
	   relmob.setVisibility(View.GONE);
   }
   
   s_home_no = getIntent().getStringExtra("HPHONE");
   tv_homephoneno = (TextView)findViewById(R.id.tx_homeno);
   tv_homephoneno.setText(s_home_no);
   if(tv_homephoneno.getText().toString().length()==0){
	   relhomeno.setVisibility(View.GONE);
   }
   
   s_work_no = getIntent().getStringExtra("WPHONE");
   tv_workphoneno = (TextView)findViewById(R.id.tx_workno);
   tv_workphoneno.setText(s_work_no);
   if(tv_workphoneno.getText().toString().length()==0){
	   relworkno.setVisibility(View.GONE);
   }
   
   // The work email row follows the same hide-when-empty rule as the phone rows.
   s_work_email = getIntent().getStringExtra("WEMAIL");
   tv_workemail = (TextView)findViewById(R.id.tx_workemail);  
   tv_workemail.setText(s_work_email);
   if(tv_workemail.getText().toString().length()==0){
	   relworkemail.setVisibility(View.GONE); 
   }
   // Tapping the work address text, not a button, builds a send intent addressed to s_work_email
   // with fixed subject and body strings, and shows it through a chooser. Once the chooser has
   // started, this screen finishes. If startActivity throws ActivityNotFoundException, a short
   // toast appears and the screen stays open.
   tv_workemail.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 // The recipient goes in as a one-element array because EXTRA_EMAIL takes a String
			 // array of addresses.
			 final String[] TO = {s_work_email};
	         Intent emailIntent = new Intent(Intent.ACTION_SEND);
	         emailIntent.setData(Uri.parse("mailto:"));
	         emailIntent.setType("text/plain");
	         emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
	         emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your subject");
	         emailIntent.putExtra(Intent.EXTRA_TEXT, "Content");
	         try {
	             startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	             // finish runs right after the chooser starts, so leaving the mail app does not
	             // return to this contact screen.
	             finish();
	             Log.i("Finished sending email...", "");
	         } catch (ActivityNotFoundException ex) {
	             Toast.makeText(CallActivity.this, 
	             "There is no email client installed.", Toast.LENGTH_SHORT).show();
	         }
		}
	});
   
   s_home_email = getIntent().getStringExtra("HEMAIL");
   tv_homeemail = (TextView)findViewById(R.id.tx_homeemail);
   tv_homeemail.setText(s_home_email);
   if(tv_homeemail.getText().toString().length()==0){
	   relhomeemail.setVisibility(View.GONE);
   }
   // Works exactly like the work address handler, but addresses the message to s_home_email.
   tv_homeemail.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			final String[] TO = {s_home_email};
	         Intent emailIntent = new Intent(Intent.ACTION_SEND);
	         emailIntent.setData(Uri.parse("mailto:"));
	         emailIntent.setType("text/plain");
	         emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
	         emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your subject");
	         emailIntent.putExtra(Intent.EXTRA_TEXT, "Content");
	         try {
	             startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	             finish();
	             Log.i("Finished sending email...", "");
	         } catch (ActivityNotFoundException ex) {
	             Toast.makeText(CallActivity.this, 
	             "There is no email client installed.", Toast.LENGTH_SHORT).show();
	         }
		}
	});
   // The email container is removed only when both addresses are empty. If just one address is
   // present, the container stays and shows only that row.
   if(tv_homeemail.getText().toString().length()==0 && tv_workemail.getText().toString().length()==0){
	   relemailmain.setVisibility(View.GONE);
   }
 
   img_callmob.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The number comes from the displayed TextView at tap time, and is encoded into the
			// tel: URI, so a # stays part of it. For example, "555 0100" becomes "tel:555%200100".
			String telUri = "tel:" + Uri.encode(tv_mobileno.getText().toString());
			// ACTION_CALL places the call without first opening the dialer for confirmation. That
			// is why the CALL_PHONE permission must be granted before startActivity runs.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telUri));		    
			// Calling needs the phone permission, granted at run time: without it the user is
			// asked, and the next tap calls. The home and work rows do the same.
			if(checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
				requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, DialerAppActivity.PERMISSION_REQUEST_CODE_CALL);
			else
				startActivity(intent);
		}
	});
   img_callhome.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String telUri = "tel:" + Uri.encode(tv_homephoneno.getText().toString());
		    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telUri));
		    // The home and work call intents add CLEAR_TOP, but the mobile call intent does not.
		    // Apart from that, all three call handlers follow the same path.
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if(checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
				requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, DialerAppActivity.PERMISSION_REQUEST_CODE_CALL);
			else
				startActivity(intent);
		}
	});
   img_callwork.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The number is taken from the work TextView when the button is tapped and encoded
			// into the tel: URI, just as in the mobile handler.
			String telUri = "tel:" + Uri.encode(tv_workphoneno.getText().toString());
		    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telUri));
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if(checkSelfPermission(android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
				requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, DialerAppActivity.PERMISSION_REQUEST_CODE_CALL);
			else
				startActivity(intent);
		}
	});
   // Texting builds an smsto: URI from the displayed text without Uri.encode, unlike the call
   // handlers. It also passes the number again as a one-element String array under
   // EXTRA_PHONE_NUMBER. No permission check is made here, because ACTION_SENDTO hands composing
   // and sending to another app.
   img_msgmob.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		// Read from the TextView at tap time, so the number is whatever onCreate displayed from
		// MPHONE.
		String[] TO = { tv_mobileno.getText().toString()};
		String URI = "smsto:" + tv_mobileno.getText().toString();
		Intent intent = new Intent(Intent.ACTION_SENDTO,Uri.parse(URI)); 
		intent.putExtra(Intent.EXTRA_PHONE_NUMBER, TO);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
   });
   // Same flow as the mobile message handler, using the number shown in the home row.
   img_msghome.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String[] TO = { tv_homephoneno.getText().toString()};
			// The smsto: URI and the EXTRA_PHONE_NUMBER array above both carry the home number.
			String URI = "smsto:" + tv_homephoneno.getText().toString();
			
			Intent intent = new Intent(Intent.ACTION_SENDTO,Uri.parse(URI)); 
			intent.putExtra(Intent.EXTRA_PHONE_NUMBER, TO);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	   });
   // Same flow as the mobile message handler, using the number shown in the work row.
   img_msgwork.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String[] TO = { tv_workphoneno.getText().toString()};
			// The smsto: URI and the array above both carry the work number.
			String URI = "smsto:" + tv_workphoneno.getText().toString();
			
			Intent intent = new Intent(Intent.ACTION_SENDTO,Uri.parse(URI)); 
			intent.putExtra(Intent.EXTRA_PHONE_NUMBER, TO);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);			
		}
	   });
}
/**
 * Back does not call super, so the default handling never finishes this activity. Instead the
 * Contact screen is started with CLEAR_TOP. If Contact is already in the task, that flag removes
 * the activities above it, including this one. Otherwise a new Contact is stacked on top of this
 * screen.
 */
@Override
public void onBackPressed(){
	// The explicit intent names the Contact class directly, so no other app can receive this back
	// navigation.
	Intent inn =new Intent(CallActivity.this,Contact.class);
	inn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(inn);
}
  }
