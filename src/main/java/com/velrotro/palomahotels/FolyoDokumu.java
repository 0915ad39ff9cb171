/*
 * Shows a list of name, date and amount rows for the current room in one of four currencies, with
 * a header and footer of navigation buttons. onCreate sizes the views from the SharedVariables
 * scale factors. It then starts AsyncCallGetFolio and sets up the currency spinner. The task
 * fetches one delimited reply from WebServiceCalls, parses it into four FolyoHareketi lists, and
 * stores them in SharedVariables.FolyoHareketleri under OdaID plus a currency code. The spinner
 * updates paraKodu and key, which MyListAdapter reads to pick the list and the amount suffix, and
 * it redraws the list once rows for that key exist.
 */
package com.velrotro.palomahotels;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FolyoDokumu extends Activity implements OnClickListener {
	
	Button btFolyoDokumuHome;
	Button btFolyoDokumuBack;
	Button btFolyoDokumuHotels;
	Button btFolyoDokumuSocialHub;
	Button btFolyoDokumuQuit;
	Button btFolyoDokumuRooms;
	Button btFolyoDokumuFacilities;
	Button btFolyoDokumuActivities;
	Button btFolyoDokumuHotelLive;
	Button btFolyoDokumuContact;
	
	/**
	 * Shown from onCreate until onPostExecute finishes, and hidden on both its success and failure
	 * paths.
	 */
	ProgressBar pbFolyoDokumu;
	
	/**
	 * Currency code of the shown list; the code only ever sets it to TL, EURO, USD or GBP, and
	 * MyListAdapter uses it to choose the amount suffix.
	 */
	String paraKodu;
	/**
	 * Key into SharedVariables.FolyoHareketleri: OdaID followed by paraKodu, so OdaID 12 with TL
	 * gives "12TL". It must be rebuilt whenever paraKodu changes, because the adapter reads its
	 * rows through it.
	 */
	String key;
	Spinner spFolyoDokumuParaKodu;
	
	/**
	 * True until the spinner's first onItemSelected call, which clears it.
	 */
	Boolean firstTimeFlag=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folyodokumu);			
		
		// An exception in any step below skips the remaining setup steps and is not reported.
		try
		{	
			// EURO is the default until the spinner reports its first selection.
			paraKodu="EURO";
			key=SharedVariables.OdaID+paraKodu;
			
		
			pbFolyoDokumu=(ProgressBar)findViewById(R.id.pbFolyoDokumu);
            pbFolyoDokumu.setVisibility(View.VISIBLE);
            
            btFolyoDokumuActivities=(Button)findViewById(R.id.btFolyoDokumuActivities);
			btFolyoDokumuActivities.setOnClickListener(this);
		
			btFolyoDokumuBack=(Button)findViewById(R.id.btFolyoDokumuBack);
			btFolyoDokumuBack.setOnClickListener(this);
			
			btFolyoDokumuQuit=(Button)findViewById(R.id.btFolyoDokumuQuit);
			btFolyoDokumuQuit.setOnClickListener(this);
			
			btFolyoDokumuContact=(Button)findViewById(R.id.btFolyoDokumuContact);
			btFolyoDokumuContact.setOnClickListener(this);
			
			btFolyoDokumuFacilities=(Button)findViewById(R.id.btFolyoDokumuFacilities);
			btFolyoDokumuFacilities.setOnClickListener(this);
			
			btFolyoDokumuHome=(Button)findViewById(R.id.btFolyoDokumuHome);
			btFolyoDokumuHome.setOnClickListener(this);
		
			btFolyoDokumuHotelLive=(Button)findViewById(R.id.btFolyoDokumuHotelLive);
			btFolyoDokumuHotelLive.setOnClickListener(this);
			
			btFolyoDokumuHotels=(Button)findViewById(R.id.btFolyoDokumuHotels);
			btFolyoDokumuHotels.setOnClickListener(this);
		
			btFolyoDokumuSocialHub=(Button)findViewById(R.id.btFolyoDokumuSocialHub);
			btFolyoDokumuSocialHub.setOnClickListener(this);
			
			btFolyoDokumuRooms=(Button)findViewById(R.id.btFolyoDokumuRooms);
			btFolyoDokumuRooms.setOnClickListener(this);
			
			TextView tvFolyoDokumuHeader=(TextView)findViewById(R.id.tvFolyoDokumuHeader);
			// The header shows the name that OtelAdlari maps the current OtelId to.
			tvFolyoDokumuHeader.setText(SharedVariables.OtelAdlari.get(SharedVariables.OtelId));
			
			spFolyoDokumuParaKodu=(Spinner)findViewById(R.id.spFolyoDokumuParaKodu);
		
			// ArrangeScreen reads the layout params of spFolyoDokumuParaKodu, so it must run after
			// the lookup above.
			ArrangeScreen();
			// The task's onPostExecute runs on the main thread, so it cannot run before onCreate
			// returns; the spinner set up below already exists when results arrive.
			AsyncCallGetFolio task=new AsyncCallGetFolio();
			task.execute();
			
			SetParaKoduSpinner();
		}
		catch(Exception ex)
		{
			
		}
	}

	/**
	 * Fills the spinner from the CurrencyCodes array resource and maps each picked item's text to
	 * one of the four codes.
	 */
	private void SetParaKoduSpinner() {
		ArrayAdapter<CharSequence> dataAdapter = ArrayAdapter.createFromResource(
				this, R.array.CurrencyCodes,R.layout.parakoduspinner);
		
		dataAdapter
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		spFolyoDokumuParaKodu.setAdapter(dataAdapter);
		spFolyoDokumuParaKodu.setSelection(1);
		
		spFolyoDokumuParaKodu.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Text matching none of the four cases leaves paraKodu unchanged, yet key is still
				// rebuilt from it below.
				String doviz=parent.getItemAtPosition(position).toString();
				if(doviz.equals("TL"))
					paraKodu="TL";
				else if(doviz.equals("\u0080"))
					paraKodu="EURO";
				else if(doviz.equals("$"))
					paraKodu="USD";
				else if(doviz.equals("£"))
					paraKodu="GBP";
				
				// The list is only rebuilt when rows are already stored for the new key. Before
				// the load finishes, a change only updates paraKodu and key, and onPostExecute
				// later shows whichever key is current.
				key=SharedVariables.OdaID+paraKodu;
				// the first call comes from the initial selection, before any data is loaded
				if(!firstTimeFlag)
					if(SharedVariables.FolyoHareketleri.get(key)!=null)
						PopulateListView();
				
				if(firstTimeFlag)
					firstTimeFlag=false;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
	}

	/**
	 * Routes each button to its screen by view id; ids not listed do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		 case R.id.btFolyoDokumuFacilities:
		 {
			 Intent iFacilities=new Intent(v.getContext(),HotelFacilities.class);
			 startActivity(iFacilities);
			 break;
		 }
		 case R.id.btFolyoDokumuRooms:
         {
        	 Intent iRooms=new Intent(v.getContext(),HotelRooms.class);
        	 startActivity(iRooms);
        	 break;
         }
		 case R.id.btFolyoDokumuHome:
		 {
			 Intent iHome=new Intent(v.getContext(),MainPage.class);
			 startActivity(iHome);
			 break;
		 }
		 case R.id.btFolyoDokumuHotels:
		 {
			 Intent iHotels=new Intent(v.getContext(),HotelsPage.class);
			 startActivity(iHotels);
			 break;
		 }
		 case R.id.btFolyoDokumuSocialHub:
		 {
			 Intent iSocialHub=new Intent(v.getContext(),SocialHub.class);
			 startActivity(iSocialHub);
			 break;
		 }
		 case R.id.btFolyoDokumuBack:
		 {
			 // Calls Activity.onBackPressed directly, the same as GoBack.
			 super.onBackPressed();
			 break;
		 }
		 case R.id.btFolyoDokumuQuit:
		 {
			 // Asks for confirmation. Yes opens HotelLiveGiris on top of this screen without
			 // finishing it, and No only closes the dialog.
			 AlertDialog.Builder builder=new AlertDialog.Builder(v.getContext());
			 builder.setMessage(getResources().getString(R.string.ExitHotelLiveMsg));
			 builder.setTitle(getResources().getString(R.string.Exit));
			
			 builder.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
				
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent iLive=new Intent(getApplicationContext(),HotelLiveGiris.class);
					startActivity(iLive);
				}
			});
			 builder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
				
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			 builder.create().show();
						break;
		 }
		 case R.id.btFolyoDokumuActivities:
		 {
			 Intent iActivity=new Intent(v.getContext(),HotelActivities.class);
			 startActivity(iActivity);
			 break;
		 }
		 case R.id.btFolyoDokumuHotelLive:
		 {
			// HotelLiveMain opens only when OdaID is positive or exactly -5 and HotelLiveOtelId
			// equals the current OtelId; every other case opens HotelLiveGiris.
			if(SharedVariables.OdaID>0 || SharedVariables.OdaID==-5 )
			{
				if(SharedVariables.HotelLiveOtelId.equals(SharedVariables.OtelId))
				{
					Intent iLive=new Intent(v.getContext(),HotelLiveMain.class);
					startActivity(iLive);
				}
				else
				{
					Intent iLive=new Intent(v.getContext(),HotelLiveGiris.class);
					startActivity(iLive);
				}
			}
			else
			{
				Intent iLive=new Intent(v.getContext(),HotelLiveGiris.class);
				startActivity(iLive);
			}
			break;
		 }
		 case R.id.btFolyoDokumuContact:
		 {
			 Intent iContact=new Intent(v.getContext(),HotelContact.class);
			 startActivity(iContact);
			 break;
		 }
		
		}

	}
	
	/**
	 * Lets the inner AsyncCallGetFolio leave the screen through Activity.onBackPressed when the
	 * reply is "-".
	 */
	void GoBack()
	{
		super.onBackPressed();
	}

	/**
	 * Scales fixed base sizes by SharedVariables.widthPercentage and heightPercentage. With
	 * widthPercentage 1.5 the Home button becomes (int)(104*1.5)=156 wide. The casts truncate, so
	 * 20*1.37=27.4 becomes 27. Params from getLayoutParams are changed in place, and only some
	 * views also get setLayoutParams.
	 */
	private void ArrangeScreen() {
		
		LayoutParams vgParams;
		vgParams=btFolyoDokumuHome.getLayoutParams();
		vgParams.width=(int)(104*SharedVariables.widthPercentage);
		vgParams.height=(int)(20*SharedVariables.heightPercentage);
		
		vgParams=btFolyoDokumuHotels.getLayoutParams();
		vgParams.width=(int)(108*SharedVariables.widthPercentage);
		vgParams.height=(int)(20*SharedVariables.heightPercentage);
		
		vgParams=btFolyoDokumuSocialHub.getLayoutParams();
		vgParams.width=(int)(104*SharedVariables.widthPercentage);
		vgParams.height=(int)(20*SharedVariables.heightPercentage);
		
		ImageView ivFolyoDokumuHeader=(ImageView)findViewById(R.id.ivFolyoDokumuHeader);
		vgParams=ivFolyoDokumuHeader.getLayoutParams();
		vgParams.height=(int)(20*SharedVariables.heightPercentage);
		
		ImageView ivFolyoDokumuMiddle=(ImageView)findViewById(R.id.ivFolyoDokumuMiddle);
		vgParams=ivFolyoDokumuMiddle.getLayoutParams();
		vgParams.height=(int)(30*SharedVariables.heightPercentage);
		
		vgParams=btFolyoDokumuBack.getLayoutParams();
		vgParams.width=(int)(42*SharedVariables.widthPercentage);
		vgParams.height=(int)(21*SharedVariables.heightPercentage);
		
		vgParams=btFolyoDokumuQuit.getLayoutParams();
		vgParams.width=(int)(40*SharedVariables.widthPercentage);
		vgParams.height=(int)(20*SharedVariables.heightPercentage);
		
		
		RelativeLayout rlFolyoDokumu=(RelativeLayout)findViewById(R.id.rlFolyoDokumu);
		vgParams=rlFolyoDokumu.getLayoutParams();
		vgParams.height=(int)(410*SharedVariables.heightPercentage);
		
		// The list spans base x 10 to 310 (margin 10 plus width 300), the same right edge as the
		// spinner (230+80) and the last footer button (258+52).
		ListView lvFolyoDokumu=(ListView)findViewById(R.id.lvFolyoDokumu);
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) lvFolyoDokumu.getLayoutParams();
		params.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(40 * SharedVariables.heightPercentage), 0, 0);
		params.width=(int)(300*SharedVariables.widthPercentage);
		params.height=(int)(290*SharedVariables.heightPercentage);
		lvFolyoDokumu.setLayoutParams(params);
		
		RelativeLayout.LayoutParams params1=(RelativeLayout.LayoutParams) spFolyoDokumuParaKodu.getLayoutParams();
		params1.setMargins((int)(230 * SharedVariables.widthPercentage), (int)(10 * SharedVariables.heightPercentage), 0, 0);
		params1.width=(int)(80*SharedVariables.widthPercentage);
		params1.height=(int)(30*SharedVariables.heightPercentage);
		spFolyoDokumuParaKodu.setLayoutParams(params1);
		
		ImageView ivFolyoDokumuFooter=(ImageView)findViewById(R.id.ivFolyoDokumuFooter);
		vgParams=ivFolyoDokumuFooter.getLayoutParams();
		vgParams.height=(int)(64*SharedVariables.heightPercentage);
		
		// The five footer buttons sit at base y 350, each 52 wide and each starting 62 after the
		// previous one (10, 72, 134, 196, 258), which leaves 10-unit gaps.
		params=(RelativeLayout.LayoutParams) btFolyoDokumuRooms.getLayoutParams();
        params.setMargins((int)(10*SharedVariables.widthPercentage),(int)(350*SharedVariables.heightPercentage), 0, 0);
        params.width=(int)(52*SharedVariables.widthPercentage);
        params.height=(int)(50*SharedVariables.heightPercentage);
        btFolyoDokumuRooms.setLayoutParams(params);
        
        params=(RelativeLayout.LayoutParams) btFolyoDokumuFacilities.getLayoutParams();
        params.setMargins((int)(72*SharedVariables.widthPercentage),(int)(350*SharedVariables.heightPercentage), 0, 0);
        params.width=(int)(52*SharedVariables.widthPercentage);
        params.height=(int)(50*SharedVariables.heightPercentage);
        btFolyoDokumuFacilities.setLayoutParams(params);
        
        params=(RelativeLayout.LayoutParams) btFolyoDokumuActivities.getLayoutParams();
        params.setMargins((int)(134*SharedVariables.widthPercentage),(int)(350*SharedVariables.heightPercentage), 0, 0);
        params.width=(int)(52*SharedVariables.widthPercentage);
        params.height=(int)(50*SharedVariables.heightPercentage);
        btFolyoDokumuActivities.setLayoutParams(params);
        
        params=(RelativeLayout.LayoutParams) btFolyoDokumuHotelLive.getLayoutParams();
        params.setMargins((int)(196*SharedVariables.widthPercentage),(int)(350*SharedVariables.heightPercentage), 0, 0);
        params.width=(int)(52*SharedVariables.widthPercentage);
        params.height=(int)(50*SharedVariables.heightPercentage);
        btFolyoDokumuHotelLive.setLayoutParams(params);
        
        params=(RelativeLayout.LayoutParams) btFolyoDokumuContact.getLayoutParams();
        params.setMargins((int)(258*SharedVariables.widthPercentage),(int)(350*SharedVariables.heightPercentage), 0, 0);
        params.width=(int)(52*SharedVariables.widthPercentage);
        params.height=(int)(50*SharedVariables.heightPercentage);
        btFolyoDokumuContact.setLayoutParams(params);
	}

	/**
	 * Builds a new adapter on each call, so the view shows the list stored under key at that
	 * moment.
	 */
	private void PopulateListView() {
		
		ArrayAdapter<FolyoHareketi> adapter=new MyListAdapter();
		ListView list=(ListView)findViewById(R.id.lvFolyoDokumu);
		list.setAdapter(adapter);	
	}
	
	/**
	 * Adapter over the list stored for key. getView reads each row through key again rather than
	 * through getItem, so the row it draws comes from whichever list key currently names.
	 */
	private class MyListAdapter extends ArrayAdapter<FolyoHareketi>
	{
		public MyListAdapter() {
			super(FolyoDokumu.this, R.layout.folyodokumutablecell,SharedVariables.FolyoHareketleri.get(key));
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Views are recycled, so each style one branch below sets is reset by the other
			// branch.
			View itemView=convertView;
			if(itemView==null)
			{
				itemView=getLayoutInflater().inflate(R.layout.folyodokumutablecell, parent,false);
			}
			
			FolyoHareketi currentSatir=SharedVariables.FolyoHareketleri.get(key).get(position);
             
			// Cell columns in base units: name at x 7 and 150 wide, date at 167 and 70 wide,
			// amount at 247 and 50 wide, inside a 300 by 51 background.
			ImageView ivFolyoDokumuTableCellBg=(ImageView)itemView.findViewById(R.id.ivFolyoDokumuTableCellBg);
			RelativeLayout.LayoutParams params1=(RelativeLayout.LayoutParams) ivFolyoDokumuTableCellBg.getLayoutParams();
			params1.width=(int)(300*SharedVariables.widthPercentage);
			params1.height=(int)(51*SharedVariables.heightPercentage);
			ivFolyoDokumuTableCellBg.setLayoutParams(params1);
			
			TextView tvFolyoDokumuTableCellAdi=(TextView)itemView.findViewById(R.id.tvFolyoDokumuTableCellAdi);
			RelativeLayout.LayoutParams params2=(RelativeLayout.LayoutParams) tvFolyoDokumuTableCellAdi.getLayoutParams();
			params2.setMargins((int)(7*SharedVariables.widthPercentage), (int)(7*SharedVariables.heightPercentage), 0, 0);
			params2.width=(int)(150*SharedVariables.widthPercentage);
			params2.height=(int)(35*SharedVariables.heightPercentage);
			tvFolyoDokumuTableCellAdi.setLayoutParams(params2);
			
			TextView tvFolyoDokumuTableCellTarih=(TextView)itemView.findViewById(R.id.tvFolyoDokumuTableCellTarih);
			params2=(RelativeLayout.LayoutParams) tvFolyoDokumuTableCellTarih.getLayoutParams();
			params2.setMargins((int)(167*SharedVariables.widthPercentage), (int)(7*SharedVariables.heightPercentage), 0, 0);
			params2.width=(int)(70*SharedVariables.widthPercentage);
			params2.height=(int)(35*SharedVariables.heightPercentage);
			tvFolyoDokumuTableCellTarih.setLayoutParams(params2);
			
			TextView tvFolyoDokumuTableCellTutar=(TextView)itemView.findViewById(R.id.tvFolyoDokumuTableCellTutar);
			params2=(RelativeLayout.LayoutParams) tvFolyoDokumuTableCellTutar.getLayoutParams();
			params2.setMargins((int)(247*SharedVariables.widthPercentage), (int)(7*SharedVariables.heightPercentage), 0, 0);
			params2.width=(int)(50*SharedVariables.widthPercentage);
			params2.height=(int)(35*SharedVariables.heightPercentage);
			tvFolyoDokumuTableCellTutar.setLayoutParams(params2);
			
			tvFolyoDokumuTableCellAdi.setText(currentSatir.getAdi());
			// String.valueOf on a float gives "100.0" for 100f and "12.5" for 12.5f; with paraKodu
			// TL the suffix turns the latter into "12.5 TL".
			String fiyat=String.valueOf(currentSatir.getTutar());
			if(paraKodu.equals("TL"))
				fiyat+=" TL";
			else if(paraKodu.equals("EURO"))
				fiyat+=" \u0080";
			else if(paraKodu.equals("USD"))
				fiyat+=" $";
			else if(paraKodu.equals("GBP"))
				fiyat+=" £";
			tvFolyoDokumuTableCellTutar.setText(fiyat);
			
			// Uses the device's short date format from android.text.format.DateFormat.
			tvFolyoDokumuTableCellTarih.setText(DateFormat.getDateFormat(getApplicationContext()).format(currentSatir.getTarih().getTime()));
			
			// the last four rows are shown bold and without a date
			if(position+4>=SharedVariables.FolyoHareketleri.get(key).size())
			{
				// With 10 rows, positions 6 to 9 pass 6+4>=10 and get this style; with 3 rows,
				// every row does.
				tvFolyoDokumuTableCellAdi.setTypeface(tvFolyoDokumuTableCellAdi.getTypeface(), Typeface.BOLD);
				tvFolyoDokumuTableCellTarih.setText("");
				tvFolyoDokumuTableCellTutar.setTypeface(tvFolyoDokumuTableCellTutar.getTypeface(), Typeface.BOLD);
				tvFolyoDokumuTableCellAdi.setTextColor(Color.parseColor(getResources().getString(R.color.Black)));
				tvFolyoDokumuTableCellTutar.setTextColor(Color.parseColor(getResources().getString(R.color.Black)));
			}
			else
			{
				// Resets the styles a recycled bold cell may still carry. The date text needs no
				// reset because it is set for every row above.
				tvFolyoDokumuTableCellAdi.setTypeface(Typeface.create(tvFolyoDokumuTableCellAdi.getTypeface(), Typeface.NORMAL));
				tvFolyoDokumuTableCellTarih.setTypeface(tvFolyoDokumuTableCellTarih.getTypeface(), Typeface.NORMAL);
				tvFolyoDokumuTableCellTutar.setTypeface(Typeface.create(tvFolyoDokumuTableCellTutar.getTypeface(), Typeface.NORMAL));
				tvFolyoDokumuTableCellAdi.setTextColor(Color.parseColor(getResources().getString(R.color.DarkGray)));
				tvFolyoDokumuTableCellTutar.setTextColor(Color.parseColor(getResources().getString(R.color.DarkGray)));
			}

			return itemView;
		}
	}
	/**
	 * Fetches the rows for the current hotel and room off the main thread, then parses and stores
	 * them on the main thread.
	 */
	class AsyncCallGetFolio extends AsyncTask<String ,Void,Void>
	{
		/**
		 * Raw reply, written in doInBackground and read in onPostExecute; AsyncTask runs the two
		 * in that order.
		 */
		String resultString;
		@Override
		protected Void doInBackground(String... params) {
			WebServiceCalls ws=new WebServiceCalls();
			// Integer.parseInt needs OtelId to hold a decimal integer, otherwise it throws
			// NumberFormatException.
			resultString=ws.CallGetFolio(Integer.parseInt(SharedVariables.OtelId), SharedVariables.OdaID);
			return null;
		}
		
		@Override
        protected void onPreExecute() {
         
        }

		@Override
		@SuppressLint("SimpleDateFormat")
        protected void onPostExecute(Void result) {
         
          try
          {
	          // A null reply makes equals throw, and the catch below then only hides the progress
	          // bar. A reply of "-" shows a toast and leaves the screen through GoBack.
	          if(resultString.equals("-"))
	          {
	        	  Toast.makeText(getApplicationContext(), getResources().getString(R.string.Youdonothaveaccount), Toast.LENGTH_SHORT).show();
					
			   	  GoBack();
	          }
	          else if(resultString.length()!=0)
	          {				
				// one block per currency separated by "$$$", rows by "###", fields (name, amount, date) by "&&&"
	        	String[] blocks =resultString.split("\\$\\$\\$");
				String tmpKod="";
				String tmpKey="";
				// Block j is stored under OdaID plus paraKodlari[j], the same keys the spinner
				// builds, so this order must match the reply's block order. Blocks after the
				// fourth are ignored.
				String[] paraKodlari={"TL","EURO","USD","GBP"};
				String[] parts;
				String[] fields;
				
				// Expects at least four blocks, in the order of paraKodlari. With fewer blocks,
				// blocks[j] throws, the outer catch swallows it, nothing after it runs and the
				// catch only hides the progress bar.
				for(int j=0;j<4;j++)
				{
					tmpKod=paraKodlari[j];
					// A fresh list for each block, so a reload replaces each stored list rather
					// than appending to it.
					final ArrayList<FolyoHareketi> hareketList=new ArrayList<FolyoHareketi>();
		        	
		        	parts= blocks[j].split("###");

					for (int i=0;i < parts.length;i++) 
					{
						fields=parts[i].split("&&&", -1);
						// An empty last field is kept, so a row with an empty date still has three
						// fields. A piece with fewer, such as an empty piece after a trailing "###",
						// is skipped.
						if(fields.length>2)
						{
							Date tarih=new Date();
							// A date that fails to parse leaves tarih as the current time from the
							// new Date() above.
							SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy"); 
							try{
							    tarih=formatter.parse(fields[2]);
							   }
							  catch(ParseException ex){ 
								  System.out.println("Exception "+ex); 
							  }		
							
							// Amounts may use a decimal comma, so "12,50" becomes 12.5f. A
							// non-numeric amount throws NumberFormatException into the outer
							// catch, so later blocks are not stored and the list is not filled.
							FolyoHareketi fh = new FolyoHareketi(fields[0],tarih,Float.parseFloat(fields[1].replace(",", ".")));
							hareketList.add(fh);
						}
					}
					
					tmpKey=SharedVariables.OdaID+tmpKod;
					SharedVariables.FolyoHareketleri.put(tmpKey, hareketList);
				}
				
				// Shows whatever list key names now, so a currency picked during the load is used.
				PopulateListView();
		        	
		         }
	             
				
				// Also runs after "-" and after an empty result; when the parse throws, the catch
				// hides it.
				pbFolyoDokumu.setVisibility(View.GONE);
          	  
          }
          catch(Exception ex)
          {
        	  pbFolyoDokumu.setVisibility(View.GONE);
          }
         
        }

		@Override
        protected void onProgressUpdate(Void... values) {    
        }
	}

}
