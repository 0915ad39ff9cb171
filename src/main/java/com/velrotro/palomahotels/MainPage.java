/*
 * Sets up state that the other screens share, then routes to them. onCreate warns when offline and
 * stores a density level from 1 to 5. It shows a cached background image, or fetches the image
 * name from the web service once per process. It also fills OtelAdlari with the hotel IDs, derives
 * widthPercentage and heightPercentage from the screen size, scales its five buttons, and asks the
 * server whether the installed version needs an update. The two AsyncTask inner classes make the
 * web calls off the UI thread and finish in onPostExecute: one shows the background, the other may
 * open showUpdateDialog.
 */
package com.velrotro.palomahotels;

import static com.velrotro.palomahotels.SharedVariables.GirisSayfasiResmi;
import static com.velrotro.palomahotels.SharedVariables.OtelAdlari;
import static com.velrotro.palomahotels.SharedVariables.density;
import static com.velrotro.palomahotels.SharedVariables.heightPercentage;
import static com.velrotro.palomahotels.SharedVariables.widthPercentage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.Locale;

public class MainPage extends Activity implements View.OnClickListener {
	
	/**
	 * Fields rather than locals so AsyncCallGetImageName.onPostExecute can hide the bar and fill
	 * the image after onCreate has returned.
	 */
	ProgressBar pbMainPage;
	ImageView ivBackground;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainpage);
		
		// Every setup step sits in one try with an empty catch, so an exception in any step skips
		// all the steps after it without a message.
		try {						
	        // A missing network only shows a toast; setup continues and the web calls below still
	        // start.
	        if (
	        		!CheckConnection()
	        		)
	        {
	        	Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoInternetConnection), Toast.LENGTH_SHORT);
				toast.show();
	        }
	        
	        DisplayMetrics metrics = getResources().getDisplayMetrics();
	        int dens=metrics.densityDpi;

	        // The dpi bucket becomes a small level in the shared density field. Any value not
	        // listed, such as DENSITY_XXXHIGH or a 213 dpi screen, falls into default and gets the
	        // same level as XXHIGH, 5.
	        switch(dens)
	        {
	        	case DisplayMetrics.DENSITY_LOW:
	        		density = 1;
	        		break;
	        		
	        	case DisplayMetrics.DENSITY_MEDIUM:
	        		density = 2;
	        		break;
	        		
	        	case DisplayMetrics.DENSITY_HIGH:
	        		density = 3;
	        		break;
	        		
	        	case DisplayMetrics.DENSITY_XHIGH:
	        		density = 4;
	        		break;
	        		
	        	case DisplayMetrics.DENSITY_XXHIGH:
	        		density = 5;
	        		break;
	        		
	        	default:
	        		density = 5;
	        		break;
	        }
	        
	        //Sayfa Acilir Acilmaz Background Resmi Getirmek Icin Web Serviste Metod Cagrilmasi
	        
	        pbMainPage = (ProgressBar) findViewById(R.id.pbMainPage);
	        pbMainPage.setVisibility(View.VISIBLE);
	        
	        ivBackground = (ImageView) findViewById(R.id.ivMainPageBackground);
	        
	        // GirisSayfasiResmi acts as a static cache: the first MainPage in the process fetches
	        // the name, and later ones reuse it and hide the progress bar at once.
	        if (GirisSayfasiResmi == null)
	        {
	        	AsyncCallGetImageName task = new AsyncCallGetImageName();
                task.execute();
	        }
	        else
	        {       
		    	// logo1440 is passed to ImageLoader.DisplayImage together with the image name and
		    	// the target view.
		    	int loader = R.drawable.logo1440;
		    	
		    	ImageLoader imgLoader = new ImageLoader(getApplicationContext());
		    	imgLoader.DisplayImage(GirisSayfasiResmi, loader, ivBackground);
		    	    	
		    	pbMainPage.setVisibility(View.GONE);
	        }
	        
	        Button btMainPageHotels = (Button) findViewById(R.id.btMainPageHotels);
	        btMainPageHotels.setOnClickListener(this);
	        
	        Button btMainPageSpecialOffers = (Button) findViewById(R.id.btMainPageSpecialOffers);
	        btMainPageSpecialOffers.setOnClickListener(this);
	        
	        Button btMainPageConcepts = (Button) findViewById(R.id.btMainPageConcepts);
	        btMainPageConcepts.setOnClickListener(this);
	        
	        Button btMainPageBookYourStay = (Button) findViewById(R.id.btMainPageBookYourStay);
	        btMainPageBookYourStay.setOnClickListener(this);
	        
	        Button btMainPageSocialHub = (Button) findViewById(R.id.btMainPageSocialHub);
	        btMainPageSocialHub.setOnClickListener(this);
	                
	        //Otellerin Seri Numaralarini ve Bilgilerini Otel Listesi Icin Bir HashMap Icerisine Kaydettik
	        if (OtelAdlari.isEmpty())
	        {
	        	OtelAdlari.put("1000", "PALOMA Pasha Resort");
	        	OtelAdlari.put("1001", "PALOMA Club Sultan");
	        	OtelAdlari.put("1002", "SENTIDO Perissia");
	        	OtelAdlari.put("1003", "PALOMA Grida Resort & SPA");
	        	OtelAdlari.put("1004", "PALOMA Renaissance & SPA");
	        	OtelAdlari.put("1005", "SENTIDO Sultan Beldibi");
	        	OtelAdlari.put("1006", "PALOMA Oceana Resort");
	        	OtelAdlari.put("1007", "SENTIDO Marina Suites");
	        	OtelAdlari.put("1009", "PALOMA Paradise Beach");
	        }              	        
	        
	        // Tasarimi ekran boyutuna gore ayarlamak icin kod bloklari
	        DisplayMetrics dm = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(dm);

	        // The layout is designed for a 320x480 frame, and each factor is the real size divided
	        // by that frame. Example: 1080x1920 gives widthPercentage 3.375 and heightPercentage
	        // 4, so a 130x44 button becomes 438 by 176 pixels (438.75 truncated). HotelsPage reads
	        // these same factors, so it relies on this code having run earlier in the process.
	        float height = dm.heightPixels;
	        float width = dm.widthPixels;
	        widthPercentage = width / 320;
	        heightPercentage = height / 480;
	                
	        RelativeLayout.LayoutParams params;
	        
	        params = (RelativeLayout.LayoutParams) btMainPageHotels.getLayoutParams();
		    // The five buttons share one size and differ only in bottom margin, in steps of 40
		    // design units from 165 down to 5.
		    params.setMargins(0, 0, 0, (int) (165*heightPercentage));
		    params.width = (int) (130*widthPercentage);
		    params.height = (int) (44*heightPercentage);
		    btMainPageHotels.setLayoutParams(params);
		    
		    params = (RelativeLayout.LayoutParams) btMainPageSpecialOffers.getLayoutParams();
		    params.setMargins(0, 0, 0, (int) (125*heightPercentage));
		    params.width = (int) (130*widthPercentage);
		    params.height = (int) (44*heightPercentage);
		    btMainPageSpecialOffers.setLayoutParams(params);
		    
		    params = (RelativeLayout.LayoutParams) btMainPageConcepts.getLayoutParams();
		    params.setMargins(0, 0, 0, (int) (85*heightPercentage));
		    params.width = (int) (130*widthPercentage);
		    params.height = (int) (44*heightPercentage);
		    btMainPageConcepts.setLayoutParams(params);
		    
		    params = (RelativeLayout.LayoutParams) btMainPageBookYourStay.getLayoutParams();
		    params.setMargins(0, 0, 0, (int) (45*heightPercentage));
		    params.width = (int) (130*widthPercentage);
		    params.height = (int) (44*heightPercentage);
		    btMainPageBookYourStay.setLayoutParams(params);
		    
		    params = (RelativeLayout.LayoutParams) btMainPageSocialHub.getLayoutParams();
		    params.setMargins(0, 0, 0, (int) (5*heightPercentage));
		    params.width = (int) (130*widthPercentage);
		    params.height = (int) (44*heightPercentage);
		    btMainPageSocialHub.setLayoutParams(params);
		    
		    String currentVersion = "";
		    
		    // If the lookup throws NameNotFoundException, the trace is printed and currentVersion
		    // stays "", so the check below starts no version request.
		    try {
		        PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
		        currentVersion = pInfo.versionName;
		    } catch (PackageManager.NameNotFoundException e) {
		        e.printStackTrace();
		    }
		    
		    if (!currentVersion.equals(""))
            {
            	AsyncCallCheckVersion task = new AsyncCallCheckVersion();
            	task.version = currentVersion;
                task.execute();
            }
	    } catch (Exception ex) {
	    	
	    }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	/**
	 * Returns true only when an active network exists and reports itself connected.
	 */
	public boolean CheckConnection(){
        boolean bolConnected = false;
        ConnectivityManager conxMgr = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        
        try{
            // getActiveNetworkInfo returns null when there is no active network; the resulting
            // NullPointerException is caught and the method returns false.
            bolConnected = conxMgr.getActiveNetworkInfo().isConnected();
        }
        catch (NullPointerException e){
            // No active network found
        }

        return bolConnected;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btMainPageHotels:
			Intent i = new Intent(v.getContext(),
					HotelsPage.class);
			startActivity(i);
			
			break;
			
		case R.id.btMainPageSpecialOffers:
			Intent iSpecialOffers = new Intent(v.getContext(),
					SpecialOffers.class);
			startActivity(iSpecialOffers);
			
			break;
			
		case R.id.btMainPageConcepts:
			Intent iConcepts = new Intent(v.getContext(),
					Concepts.class);
			startActivity(iConcepts);
			
			break;
			
		case R.id.btMainPageBookYourStay:
			
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Hands a web address to whichever app handles ACTION_VIEW for it, leaving this app.
			intent.setData(Uri.parse("http://www.hotel-booking.example/m_rezervasyon.aspx"));
            startActivity(intent);
			
			break;
			
		case R.id.btMainPageSocialHub:
			Intent iSocialHub = new Intent(v.getContext(),
					SocialHub.class);
			startActivity(iSocialHub);
			
			break;
			
		default:
			break;
		}		
	}
	
	/**
	 * Inner, non-static task so onPostExecute can reach ivBackground, pbMainPage and the
	 * activity's resources.
	 */
	class AsyncCallGetImageName extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... arg0) {
        	 WebServiceCalls ws = new WebServiceCalls();
         	
        	 // The device language code, for example "en" or "tr", is passed as the last argument
        	 // of the call.
        	 String languageCode = Locale.getDefault().getLanguage( );
        	 
        	 // Runs on a background thread and writes the shared static directly; onPostExecute
        	 // reads it afterwards on the UI thread.
        	 GirisSayfasiResmi = ws.CallGetImageName(-1,1,-1,-1,"",languageCode);

             return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            
        }

        @Override
        protected void onPostExecute(Void result) {
            try{
            	// A null or empty name means the call failed. It is not kept, so a later visit
            	// asks again. Either way the progress bar is hidden afterwards.
            	if (GirisSayfasiResmi == null || GirisSayfasiResmi.equals(""))
	            {
	            	GirisSayfasiResmi = null;
	            	Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT);
					toast.show();
	            }
            	else{							
					int loader = R.drawable.logo1440;
		            ImageLoader imgLoader = new ImageLoader(getApplicationContext());
		            imgLoader.DisplayImage(GirisSayfasiResmi, loader, ivBackground);
				}
				        
		    	pbMainPage.setVisibility(View.GONE);
            }
            catch (Exception ex)
            {
            	
            }
        }

        @Override
        protected void onPreExecute() {

        }
	}
	
	/**
	 * version must be assigned before execute, because doInBackground sends it to the server;
	 * serviceResult carries the reply from the background thread to onPostExecute.
	 */
	class AsyncCallCheckVersion extends AsyncTask<String, Void, Void> {
		
		String serviceResult;
		String version;

        @Override
        protected Void doInBackground(String... arg0) {
        	 WebServiceCalls ws = new WebServiceCalls();
         	
        	 serviceResult = ws.CallCheckVersion(version);

             return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            
        }

        @Override
        protected void onPostExecute(Void result) {
            try{
            	// null, an empty string and "-" all mean no dialog; any other reply is shown word
            	// for word as the dialog message.
            	if (serviceResult != null && !serviceResult.equals("") && !serviceResult.equals("-"))
	            {
            		showUpdateDialog(serviceResult);
	            }
            }
            catch (Exception ex)
            {
            	
            }
        }

        @Override
        protected void onPreExecute() {

        }
	}
	
	
	// Uygulamanin bir guncellemesi yapildiginda yonlendirilecegi fonksiyon.
    public void showUpdateDialog(String msg)
    {
        // Built with MainPage.this because an AlertDialog needs an activity context, not the
        // application context.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainPage.this);
        builder.setMessage(msg);
 
        builder.setTitle(getResources().getString(R.string.Update));
 
        builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
 
            	// The store listing is addressed by this app's own package name.
            	String package_name = getPackageName();
            	String url;
            	        // Open the store app if installed, otherwise fall back to the web store
            	        try
            	        {
            	                // Checks whether the store app package is installed; if it is not,
            	                // getPackageInfo throws and the catch opens the same listing on
            	                // the web store instead.
            	                getPackageManager().getPackageInfo("com.android.vending", 0);
            	                url = "market://details?id=" + package_name;
            	                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            	                // The flags start the store in a new task and mark it to be
            	                // cleared when the task is reset.
            	                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            	                startActivity(intent);
            	        }
            	        catch(Exception e)
            	        {
            	                url = "https://play.google.com/store/apps/details?id="+package_name;
            	                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            	                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            	                startActivity(intent);
            	        }
            }
        });
 
        builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
 
            	// Only closes the dialog; the version check runs again on every MainPage onCreate,
            	// so the offer can come back.
            	dialog.cancel();
            }
        });
 
        AlertDialog dialog = builder.create();
 
        dialog.show();
    }
	
}
