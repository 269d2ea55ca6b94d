/*
 * Shows a full-screen, portrait form for creating a new device contact with a name, a mobile
 * number passed in by the caller, optional home and work numbers, home and work email addresses
 * and an optional photo picked from the gallery. onCreate styles the views, wires the listeners
 * and applies one of four background themes chosen by a stored preference; onActivityResult
 * receives the picked image and keeps it in mBitmap. Tapping save checks the name and mobile
 * number, asks for the contacts-write permission if it is missing, then builds one list of insert
 * operations and submits it as a single batch. The photo must be picked before save is tapped,
 * since the save handler reads mBitmap at that moment.
 */
package pearl.photo.dialer;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The activity is started with an extra named "conno" whose value prefills the mobile field.
 */
public class AddActivity extends Activity {
	Button btnAdd;
	EditText etMobile;
	/**
	 * Set only by onActivityResult after a gallery pick and null until then; a null value means
	 * the saved contact gets no photo row.
	 */
	Bitmap mBitmap;
	SharedPreferences sharedpref;
	boolean longchekthem =true;
	/**
	 * Request code passed to startActivityForResult for the gallery pick and matched again in
	 * onActivityResult.
	 */
	private final int PICK_PHOTO = 1;
	/**
	 * Request code sent with the contacts-write permission prompt from the save handler.
	 */
	private final int WRITE_CONTACTS_REQUEST = 2;
		@Override
public void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	// The title feature has to be requested before setContentView, which is why these window calls
	// come ahead of the layout.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	setContentView(R.layout.add_contact);
		// One font loaded from the app's assets is applied to the labels and inputs on the form,
		// including those looked up further down in this method.
		Typeface type= Typeface.createFromAsset(getAssets(), "GIL_____.TTF");
		TextView tx_nav=(TextView) findViewById(R.id.txtNavText);
		TextView tx_phone=(TextView) findViewById(R.id.tx_phone);
		TextView tx_Email=(TextView) findViewById(R.id.tx_Email);
		
		EditText etname=(EditText) findViewById(R.id.et_name);
		tx_nav.setTypeface(type);
		tx_phone.setTypeface(type);
		tx_Email.setTypeface(type);
		etname.setTypeface(type);
		 Intent intent=getIntent();
		  // The caller-supplied number under the key "conno" becomes the mobile field's initial
		  // text a few lines below.
		  String contactNumber=  intent.getExtras().getString("conno");
		  etMobile = (EditText) findViewById(R.id.et_mobile_phone);
		  etMobile.setTypeface(type);
		  // Held in a final local so the theme blocks at the end of onCreate can set its
		  // background; the other final views are captured by the click listeners.
		  final RelativeLayout navbar=(RelativeLayout) findViewById(R.id.relNav);
		 
		  final EditText etHomeno=(EditText) findViewById(R.id.et_home_no);
		  etHomeno.setTypeface(type);
		  
		  final EditText etWorkno=(EditText) findViewById(R.id.et_work_no);
		  etWorkno.setTypeface(type);
		  final EditText etHomemail=(EditText) findViewById(R.id.et_home_mail);
		  etHomemail.setTypeface(type);
		  final EditText etWorkmail=(EditText) findViewById(R.id.et_work_mail);
		  etWorkmail.setTypeface(type);
		  etMobile.setText(contactNumber);
		  
		  final TextView tx_home_no=(TextView) findViewById(R.id.tx_addhomeno);
		  tx_home_no.setTypeface(type);
		  final TextView tx_work_no=(TextView) findViewById(R.id.tx_addworkno);
		  tx_work_no.setTypeface(type);
		  final TextView tx_work_email=(TextView) findViewById(R.id.tx_addworkemail);
		  tx_work_email.setTypeface(type);
		  // Each of the three "add" labels works as a reveal: a tap shows its input field and
		  // hides the label itself, so it can be used once per screen. Nothing in this class
		  // changes the home email input's visibility.
		  tx_home_no.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				etHomeno.setVisibility(View.VISIBLE);
				tx_home_no.setVisibility(View.GONE);
			}
		});
		  tx_work_no.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					etWorkno.setVisibility(View.VISIBLE);
					tx_work_no.setVisibility(View.GONE);
				}
			});
		  tx_work_email.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					tx_work_email.setVisibility(View.GONE);
					etWorkmail.setVisibility(View.VISIBLE);
				}
			});
		 
		  // Kept in a field so the theme blocks below can change its background after the listener
		  // is attached.
		  btnAdd = (Button) findViewById(R.id.btn_add);
		 btnAdd.setOnClickListener( new OnClickListener() {
				// The checks run in order and the first one that fails ends the tap: empty name,
				// then empty mobile number, then the missing permission.
				public void onClick(View arg0) {
					
					//get values from edittexts
					EditText etName = (EditText) findViewById(R.id.et_name);
					if(etName.getText().length() == 0) {
						// setError(null) clears any error marker on the field; the message itself
						// is shown as a toast instead.
						etName.setError(null);
						Toast.makeText(getApplicationContext(), "Please enter name", Toast.LENGTH_SHORT).show();
					}else if(etMobile.getText().length() == 0) {
						etMobile.setError(null);
						Toast.makeText(getApplicationContext(), "Please enter number", Toast.LENGTH_SHORT).show();
					}else if(checkSelfPermission(android.Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
						// Writing contacts needs this permission, granted at run time: the user is
						// asked for it, the form stays as filled in, and the next tap saves.
						requestPermissions(new String[] { android.Manifest.permission.WRITE_CONTACTS }, WRITE_CONTACTS_REQUEST);
					}else {
					
						// Back references resolve to the result of an earlier operation in this
						// same list, which is why the raw contact insert must stay first. With
						// only the name and mobile filled in, the list holds 3 operations: the raw
						// contact, the name row and the mobile row. Each filled optional field and
						// a picked photo add one more, up to 8.
						ArrayList < ContentProviderOperation > ops = new ArrayList < ContentProviderOperation > ();
			
						// Taken before anything is added, so it is 0: the index of the RawContacts
						// insert that every data row below points back to.
						int rawContactID = ops.size();
			
						// Adding insert operation to operations list
						// to insert a new raw contact in the table ContactsContract.RawContacts
						ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
						    .withValue(RawContacts.ACCOUNT_TYPE, null)
						    .withValue(RawContacts.ACCOUNT_NAME, null)
						    .build());
			
						// Adding insert operation to operations list
						// to insert display name in the table ContactsContract.Data
						ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
						    .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, rawContactID)
						    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
						    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, etName.getText().toString()) 
						    .build());
			
						// Adding insert operation to operations list
						// to insert Mobile Number in the table ContactsContract.Data
						ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
						    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactID)
							    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, etMobile.getText().toString())
							    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
							    .build());
						// The home, work and email rows below are added only for the fields that
						// were filled in, so a hidden or empty field writes no data row.
						if(etHomeno.getText().length() > 0)
						ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactID)
								    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, etHomeno.getText().toString())
								    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_HOME)
								    .build());
						// The work number uses the same Phone kind as the mobile and home rows and
						// is told apart only by TYPE_WORK.
						if(etWorkno.getText().length() > 0)
						ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactID)
								    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
								    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, etWorkno.getText().toString())
								    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
								    .build());
						// The email rows set their back reference through the Phone kind's
						// RAW_CONTACT_ID constant. That constant names the raw contact id column
						// shared by every Data row, so the email still links to the new raw
						// contact.
						if(etHomemail.getText().length() > 0)
						ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactID)
								    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
								    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, etHomemail.getText().toString())
								    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_HOME)
								    .build());
						// Built like the home email row but typed TYPE_WORK; this field only has
						// text after its reveal label was tapped.
						if(etWorkmail.getText().length() > 0)
						ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactID)
								    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
								    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, etWorkmail.getText().toString())
								    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
								    .build());
			
						 // Collects the encoded image bytes; it is only written to when a photo
						 // was picked.
						 ByteArrayOutputStream stream = new ByteArrayOutputStream();
							 // PNG encoding is lossless, so the quality argument of 75 does not
							 // change the bytes, and the whole encoded image goes into the photo
							 // row.
							 if( mBitmap != null ) {
									// Convert the image to byte array
									   mBitmap.compress( Bitmap.CompressFormat.PNG, 75, stream );
									    // IS_SUPER_PRIMARY set to 1 marks this photo row as the
									    // default of its kind for the aggregated contact.
									    ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
											    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactID)
											    .withValue(ContactsContract.Data.IS_SUPER_PRIMARY, 1)
											    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
											    .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, stream.toByteArray())
											    .build());
									   try {
										    stream.flush();
										} catch (IOException e) {
										    e.printStackTrace();
										}
									  
									
						}
			
						// applyBatch runs every operation in one call; if one of them fails, the
						// user is told so and the form stays open with what was typed.
						try{
						    // Operations are applied in list order, so the raw contact exists
						    // before any data row refers back to it.
						    getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
						    Toast.makeText(getBaseContext(), "Contact is successfully added", Toast.LENGTH_SHORT).show();
			
						}catch(RemoteException e){
						    e.printStackTrace();
						    Toast.makeText(getBaseContext(), "Contact could not be added", Toast.LENGTH_SHORT).show();
						    return;
						}
						catch(OperationApplicationException oe){
						    oe.printStackTrace();
						    Toast.makeText(getBaseContext(), "Contact could not be added", Toast.LENGTH_SHORT).show();
						    return;
						}
						// Reached on success only, so the user leaves the form once the contact
						// was written.
						finish();
					}	
						
					}		
					
			});
		 
		 
		// Tapping the photo asks for any image through ACTION_PICK; the result arrives in
		// onActivityResult under PICK_PHOTO.
		ImageView img_Photo=(ImageView) findViewById(R.id.img_photo_con);
		img_Photo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_PHOTO);
			}
		});
		// The stored "IMG_Back" value picks the theme, and a missing key reads as 15. Each block
		// below reads the preference again and compares it with one value, so at most one block
		// runs.
		sharedpref = PreferenceManager.getDefaultSharedPreferences(this);
			
			
		
		// Values 0 to 4 load the first theme's drawables, 5 to 9 the second, 10 to 14 the third
		// and 15 to 19 the fourth. For example a stored 7 matches only the block for 7 and loads
		// nav_bar_t2, bg_theme2 and savecon_them2. A value outside 0 to 19 matches no block, and
		// the layout's own backgrounds stay.
		if(sharedpref.getInt("IMG_Back",15)==0){
			navbar.setBackgroundResource(R.drawable.nav_bar_t1);
			RelativeLayout reladdcon=(RelativeLayout) findViewById(R.id.reladdcon);
			  reladdcon.setBackgroundResource(R.drawable.bg_them1);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them1);
		
		}
		if(sharedpref.getInt("IMG_Back",15)==1){
			navbar.setBackgroundResource(R.drawable.nav_bar_t1);
			RelativeLayout reladdcon=(RelativeLayout) findViewById(R.id.reladdcon);
			  reladdcon.setBackgroundResource(R.drawable.bg_them1);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them1);
		}
		if(sharedpref.getInt("IMG_Back",15)==2){
			navbar.setBackgroundResource(R.drawable.nav_bar_t1);
			RelativeLayout reladdcon=(RelativeLayout) findViewById(R.id.reladdcon);
			  reladdcon.setBackgroundResource(R.drawable.bg_them1);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them1);
		}
		if(sharedpref.getInt("IMG_Back",15)==3){
			navbar.setBackgroundResource(R.drawable.nav_bar_t1);
			RelativeLayout reladdcon=(RelativeLayout) findViewById(R.id.reladdcon);
			  reladdcon.setBackgroundResource(R.drawable.bg_them1);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them1);
		
		}
		if(sharedpref.getInt("IMG_Back",15)==4){
			navbar.setBackgroundResource(R.drawable.nav_bar_t1);
			RelativeLayout reladdcon=(RelativeLayout) findViewById(R.id.reladdcon);
			  reladdcon.setBackgroundResource(R.drawable.bg_them1);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them1);
		
		}
		if(sharedpref.getInt("IMG_Back",15)==5){
			// First value of the second theme range, 5 to 9.
			navbar.setBackgroundResource(R.drawable.nav_bar_t2);
			RelativeLayout relconad=(RelativeLayout) findViewById(R.id.reladdcon);
			  relconad.setBackgroundResource(R.drawable.bg_theme2);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them2);
		
		}
		if(sharedpref.getInt("IMG_Back",15)==6){
			navbar.setBackgroundResource(R.drawable.nav_bar_t2);
			RelativeLayout relconad=(RelativeLayout) findViewById(R.id.reladdcon);
			  relconad.setBackgroundResource(R.drawable.bg_theme2);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them2);
		}
		if(sharedpref.getInt("IMG_Back",15)==7){
			navbar.setBackgroundResource(R.drawable.nav_bar_t2);
			RelativeLayout relconad=(RelativeLayout) findViewById(R.id.reladdcon);
			  relconad.setBackgroundResource(R.drawable.bg_theme2);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them2);
		
		}
		if(sharedpref.getInt("IMG_Back",15)==8){
			navbar.setBackgroundResource(R.drawable.nav_bar_t2);
			RelativeLayout relconad=(RelativeLayout) findViewById(R.id.reladdcon);
			  relconad.setBackgroundResource(R.drawable.bg_theme2);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them2);
		
		}
		if(sharedpref.getInt("IMG_Back",15)==9){
			navbar.setBackgroundResource(R.drawable.nav_bar_t2);
			RelativeLayout relconad=(RelativeLayout) findViewById(R.id.reladdcon);
			  relconad.setBackgroundResource(R.drawable.bg_theme2);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them2);
		
		}
		if(sharedpref.getInt("IMG_Back",15)==10){
			// First value of the third theme range, 10 to 14.
			navbar.setBackgroundResource(R.drawable.nav_bar_t3);
			RelativeLayout relconad=(RelativeLayout) findViewById(R.id.reladdcon);
			  relconad.setBackgroundResource(R.drawable.bg_theme3);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them3);
		
		}
		if(sharedpref.getInt("IMG_Back",15)==11){
			navbar.setBackgroundResource(R.drawable.nav_bar_t3);
			RelativeLayout relconad=(RelativeLayout) findViewById(R.id.reladdcon);
			  relconad.setBackgroundResource(R.drawable.bg_theme3);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them3);
		
		}
		if(sharedpref.getInt("IMG_Back",15)==12){
			navbar.setBackgroundResource(R.drawable.nav_bar_t3);
			RelativeLayout relconad=(RelativeLayout) findViewById(R.id.reladdcon);
			  relconad.setBackgroundResource(R.drawable.bg_theme3);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them3);
			
		}
		if(sharedpref.getInt("IMG_Back",15)==13){
			navbar.setBackgroundResource(R.drawable.nav_bar_t3);
			RelativeLayout relconad=(RelativeLayout) findViewById(R.id.reladdcon);
			  relconad.setBackgroundResource(R.drawable.bg_theme3);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them3);
		
		}
		if(sharedpref.getInt("IMG_Back",15)==14){
			navbar.setBackgroundResource(R.drawable.nav_bar_t3);
			RelativeLayout relconad=(RelativeLayout) findViewById(R.id.reladdcon);
			  relconad.setBackgroundResource(R.drawable.bg_theme3);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them3);
			
		}
		if(sharedpref.getInt("IMG_Back",15)==15){
			// First value of the fourth theme range, 15 to 19; 15 is also what a missing
			// preference reads as.
			navbar.setBackgroundResource(R.drawable.nav_bar_t4);
			RelativeLayout relconad=(RelativeLayout) findViewById(R.id.reladdcon);
			  relconad.setBackgroundResource(R.drawable.bg_theme4);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them4);
			  // Only the fourth theme changes the title colour; with the other themes it keeps the
			  // colour set by the layout.
			  tx_nav.setTextColor(Color.GRAY);
		
		}
		if(sharedpref.getInt("IMG_Back",15)==16){
			navbar.setBackgroundResource(R.drawable.nav_bar_t4);
			RelativeLayout relconad=(RelativeLayout) findViewById(R.id.reladdcon);
			  relconad.setBackgroundResource(R.drawable.bg_theme4);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them4);
			  tx_nav.setTextColor(Color.GRAY);
			
		}
		if(sharedpref.getInt("IMG_Back",15)==17){
			navbar.setBackgroundResource(R.drawable.nav_bar_t4);
			RelativeLayout relconad=(RelativeLayout) findViewById(R.id.reladdcon);
			  relconad.setBackgroundResource(R.drawable.bg_theme4);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them4);
			  tx_nav.setTextColor(Color.GRAY);
		
		}
		if(sharedpref.getInt("IMG_Back",15)==18){
			navbar.setBackgroundResource(R.drawable.nav_bar_t4);
			RelativeLayout relconad=(RelativeLayout) findViewById(R.id.reladdcon);
			  relconad.setBackgroundResource(R.drawable.bg_theme4);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them4);
			  tx_nav.setTextColor(Color.GRAY);
			
		}
		if(sharedpref.getInt("IMG_Back",15)==19){
			navbar.setBackgroundResource(R.drawable.nav_bar_t4);
			RelativeLayout relconad=(RelativeLayout) findViewById(R.id.reladdcon);
			  relconad.setBackgroundResource(R.drawable.bg_theme4);
			  btnAdd.setBackgroundResource(R.drawable.savecon_them4);
			  tx_nav.setTextColor(Color.GRAY);
			
		}
	}

@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only PICK_PHOTO results are handled; any other request code passes through the switch
		// with no effect.
		switch (requestCode) {
		case PICK_PHOTO:
			// A cancelled pick leaves mBitmap and the preview as they were, so an earlier pick is
			// kept.
			if(resultCode == RESULT_OK){
				Uri selectedImage = data.getData();	
				InputStream imageStream = null;
				try {
					// If the URI cannot be opened, the exception is only logged and imageStream
					// stays null.
					imageStream = getContentResolver().openInputStream(selectedImage);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// BitmapFactory returns null when it cannot decode an image. In that case mBitmap
				// is reset to null, and the save handler then writes no photo row, even if an
				// earlier pick had succeeded.
				mBitmap = BitmapFactory.decodeStream(imageStream);
				// The stream is closed once decoding is done, since the decoded bitmap no longer
				// reads from it.
				if(imageStream != null) {
					try {
						imageStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				ImageView ibPhoto = (ImageView) findViewById(R.id.img_photo_con);
				// The preview shows the same bitmap that is compressed into the contact's photo
				// row on save.
				ibPhoto.setImageBitmap(mBitmap);
			}
			break;
		}
	}
}
