/*
 * Lists special offers fetched from a web service and opens a fixed reservation web page when any
 * row is tapped. onCreate sizes the views, then either binds the cached
 * SharedVariables.OzelTeklifler list at once or starts a background fetch. That fetch parses the
 * reply into the shared list and binds it when it finishes. The progress bar stays visible until
 * one of these paths hides it. A reply of "-" shows a no-offers message and leaves the screen, and
 * an empty reply shows a no-connection message.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class SpecialOffers extends Activity implements View.OnClickListener {
	
	/**
	 * Kept as a field rather than a local because the fetch task's onPostExecute hides it after
	 * the reply arrives.
	 */
	ProgressBar pbSpecialOffers ;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.specialoffers);
        
        try {
	        //  Progress bar'ı göster.
	        pbSpecialOffers = (ProgressBar) findViewById(R.id.pbSpecialOffers);
	        pbSpecialOffers.setVisibility(View.VISIBLE);
	        
	        // Butonları al ve tıklama olaylarını ayarla.
	        Button btSpecialOffersBack = (Button) findViewById(R.id.btSpecialOffersBack);
	        btSpecialOffersBack.setOnClickListener(this);
	        
	        Button btSpecialOffersHome = (Button) findViewById(R.id.btSpecialOffersHome);
	        btSpecialOffersHome.setOnClickListener(this);
	    
	        Button btSpecialOffersHotels = (Button) findViewById(R.id.btSpecialOffersHotels);
		    btSpecialOffersHotels.setOnClickListener(this);
		    
		    Button btSpecialOffersSocialHub = (Button) findViewById(R.id.btSpecialOffersSocialHub);
		    btSpecialOffersSocialHub.setOnClickListener(this);
		    
		    //  Ekran boyutlarına göre butonların genişlik ayarlarını yap.
		    ViewGroup.LayoutParams vgParams = btSpecialOffersHome.getLayoutParams();
			// Same base-times-factor sizing as the other screens, truncated by the int cast; for
			// example, widthPercentage 0.75 gives 104 * 0.75 = 78 px.
			vgParams.width = (int)(104 * SharedVariables.widthPercentage);
			vgParams.height = (int)(20 * SharedVariables.heightPercentage);
			
			vgParams = btSpecialOffersHotels.getLayoutParams();
			vgParams.width = (int)(108 * SharedVariables.widthPercentage);
			vgParams.height = (int)(20 * SharedVariables.heightPercentage);
			
			vgParams = btSpecialOffersSocialHub.getLayoutParams();
			vgParams.width = (int)(104 * SharedVariables.widthPercentage);
			vgParams.height = (int)(20 * SharedVariables.heightPercentage);
			
			//	Tablonun başlık ve kapsadığı imaj alanlarının boyutlarını ayarla.
			ImageView ivSpecialOffersHeader = (ImageView) findViewById(R.id.ivSpecialOffersHeader);
			vgParams = ivSpecialOffersHeader.getLayoutParams();
			vgParams.height = (int)(20 * SharedVariables.heightPercentage);
	        
	        ImageView ivSpecialOffersMiddle = (ImageView) findViewById(R.id.ivSpecialOffersMiddle);
	        vgParams = ivSpecialOffersMiddle.getLayoutParams();
	        vgParams.height = (int)(30 * SharedVariables.heightPercentage);
	        
	        vgParams = btSpecialOffersBack.getLayoutParams();
	        vgParams.width = (int)(42 * SharedVariables.widthPercentage);
			vgParams.height = (int)(21 * SharedVariables.heightPercentage);
			
			RelativeLayout rlSpecialOffersDetail = (RelativeLayout) findViewById(R.id.rlSpecialOffersDetail);
	        vgParams = rlSpecialOffersDetail.getLayoutParams();
			vgParams.height = (int)(410 * SharedVariables.heightPercentage);
			
			//	Liste alanının boyutlarını ayarla.
			ListView lvSpecialOffers = (ListView) findViewById(R.id.lvSpecialOffers);
			vgParams = lvSpecialOffers.getLayoutParams();
			vgParams.width = (int)(310 * SharedVariables.widthPercentage);
			vgParams.height = (int)(394 * SharedVariables.heightPercentage);
			
			//	Özel teklifler listesi hazır mı diye kontrol et, hazır ise dolat. Eğer yok ise servis çağrısı yap listeyi al ve göster.
	        if (SharedVariables.OzelTeklifler == null || SharedVariables.OzelTeklifler.size() == 0) {		        	
	        	AsyncCallGetSpecialOffers task = new AsyncCallGetSpecialOffers();
		        task.execute(); 		       
	        }
	        else {
	        	PopulateListView();
	        	pbSpecialOffers.setVisibility(View.GONE);
	        }
	        
	        //	Listeye tıklama olayını bağla.
	        registerClickCallBack();
        }
		catch (Exception e) {}
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btSpecialOffersHome:
			Intent iHome = new Intent(v.getContext(), MainPage.class);
			startActivity(iHome);
			break;
			
		case R.id.btSpecialOffersHotels:
			Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
			startActivity(iHotels);
			break;
			
		case R.id.btSpecialOffersSocialHub:
			Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
			startActivity(iSocialHub);
			break;
			
		case R.id.btSpecialOffersBack:
			super.onBackPressed();
			break;
			
		default:
			break;
		}
	}
	
	/**	Geri gitme amaçlı metod.
	 */
	void GoBack()
	{
		// Called from the fetch task's callback; super.onBackPressed by default finishes this
		// activity.
		super.onBackPressed();
	}
	
	/**	Özel teklifleri listeye dolat.
	 */
	private void PopulateListView() {
	    // ArrayAdapter keeps the list object it is given, so this must run after the shared list
	    // is filled; the fetch path calls it only after every piece has been parsed.
	    ArrayAdapter<SOffer> adapter = new MyListAdapter();
	    ListView list = (ListView) findViewById(R.id.lvSpecialOffers);
	    list.setAdapter(adapter);
	}
	
	/**	Listeye tıkla eventi yaz. Tıklayınca rezerve et ekranına git.
	 */
	private void registerClickCallBack()
	{
	    ListView list = (ListView) findViewById(R.id.lvSpecialOffers);
	    list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	        public void onItemClick(AdapterView<?> parent, View viewClicked, int position, long id)
	        {
	            // position and id are ignored, so every row opens the same reservation page and
	            // nothing about the tapped offer is passed on.
	            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.resort.example/m_rezervasyon.aspx"));
				startActivity(intent);
	        }
	    });
	}
	
	//	Listeye özel teklifleri dolduran inner class.
	private class MyListAdapter extends ArrayAdapter<SOffer> {
	    /**
	     * Passing the shared list lets ArrayAdapter report the row count from its size, which
	     * bounds the positions getView is asked for.
	     */
	    public MyListAdapter() {
	        super(SpecialOffers.this, R.layout.specialofferstablecell, SharedVariables.OzelTeklifler);
	    }
	    
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        //  Varsa mevcut görünümü kullan.
	        View itemView = convertView;
	        // convertView is either a recycled row or null, and only null forces an inflation.
	        // attachToRoot false leaves adding the row to the ListView.
	        if (itemView == null) {
	            itemView = getLayoutInflater().inflate(R.layout.specialofferstablecell, parent, false);
	        }
	        
	        //  İlgili özel teklif detaylarını bul.
	        SOffer currentOffer = SharedVariables.OzelTeklifler.get(position);
	        
	        //  Özel teklif detaylarını içeren görünümleri ve arka planlarını al.
	        TextView tvIndirimOrani = (TextView) itemView.findViewById(R.id.tvSpecialOfferTableCellIndirimOrani);
	        TextView tvKalinAciklama = (TextView) itemView.findViewById(R.id.tvSpecialOfferTableCellKalinAciklama);
	        TextView tvInceAciklama = (TextView) itemView.findViewById(R.id.tvSpecialOfferTableCellInceAciklama);
	        TextView tvBitisTarihi = (TextView) itemView.findViewById(R.id.tvSpecialOfferTableCellBitisTarihi);
	        
	        ImageView ivSpecialOfferTableCellBg = (ImageView) itemView.findViewById(R.id.ivSpecialOfferTableCellBg);
	        
	        //	Arka planı ekran boyutlarına göre boyutlandır.
	        ViewGroup.LayoutParams vgParams = ivSpecialOfferTableCellBg.getLayoutParams();
			// Layout params are reapplied on every call, recycled rows included, so each row gets
			// the same scaled geometry; for example, heightPercentage 2.0 makes the background 128
			// * 2 = 256 px tall.
			vgParams.width = (int)(310 * SharedVariables.widthPercentage);
			vgParams.height = (int)(128 * SharedVariables.heightPercentage);
	        
			// Each text view is placed by left and top margins inside the cell. These casts
			// require the views' parent to be a RelativeLayout; otherwise a ClassCastException
			// propagates out of getView.
			RelativeLayout.LayoutParams paramsIndirimOrani = (RelativeLayout.LayoutParams)tvIndirimOrani.getLayoutParams();
			paramsIndirimOrani.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(6 * SharedVariables.heightPercentage), 0, 0);
			paramsIndirimOrani.width = (int)(290 * SharedVariables.widthPercentage);
			paramsIndirimOrani.height = (int)(27 * SharedVariables.heightPercentage);
			tvIndirimOrani.setLayoutParams(paramsIndirimOrani);
			
			RelativeLayout.LayoutParams paramsKalinAciklama = (RelativeLayout.LayoutParams)tvKalinAciklama.getLayoutParams();
			paramsKalinAciklama.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(41 * SharedVariables.heightPercentage), 0, 0);
			paramsKalinAciklama.width = (int)(290 * SharedVariables.widthPercentage);
			paramsKalinAciklama.height = (int)(21 * SharedVariables.heightPercentage);
			tvKalinAciklama.setLayoutParams(paramsKalinAciklama);
			
			RelativeLayout.LayoutParams paramsInceAciklama = (RelativeLayout.LayoutParams)tvInceAciklama.getLayoutParams();
			paramsInceAciklama.setMargins((int)(10 * SharedVariables.widthPercentage), (int)(62 * SharedVariables.heightPercentage), 0, 0);
			paramsInceAciklama.width = (int)(290 * SharedVariables.widthPercentage);
			paramsInceAciklama.height = (int)(17 * SharedVariables.heightPercentage);
			tvInceAciklama.setLayoutParams(paramsInceAciklama);
			
			RelativeLayout.LayoutParams paramsBitisTarihi = (RelativeLayout.LayoutParams)tvBitisTarihi.getLayoutParams();
			paramsBitisTarihi.setMargins((int)(78 * SharedVariables.widthPercentage), (int)(78 * SharedVariables.heightPercentage), 0, 0);
			paramsBitisTarihi.width = (int)(155 * SharedVariables.widthPercentage);
			paramsBitisTarihi.height = (int)(18 * SharedVariables.heightPercentage);
			tvBitisTarihi.setLayoutParams(paramsBitisTarihi);
			
	        //  Bilgileri yaz.
	        tvIndirimOrani.setText(currentOffer.getIndirimOrani());
	        tvKalinAciklama.setText(currentOffer.getAciklamaKalin());
	        tvInceAciklama.setText(currentOffer.getAciklamaInce());
	        tvBitisTarihi.setText(currentOffer.getBitisTarihi());
	        return itemView;
	    }             
	}
	
	/**
	 * Same fetch pattern as the social screen's task: resultString is set on the worker thread and
	 * read on the UI thread in onPostExecute.
	 */
	class AsyncCallGetSpecialOffers extends AsyncTask<String, Void, Void> {
		
        protected void onPreExecute() {}
        
        protected void onProgressUpdate(Void... values) {}
        
        private String resultString;
        
		@Override
		protected Void doInBackground(String... params) {
			WebServiceCalls ws = new WebServiceCalls();
	        resultString = ws.CallGetSpecialOffers();
	        return null;
		}
		
		protected void onPostExecute(Void result) {
			try {
				// The "-" check comes before the length check, so a lone dash means no offers
				// rather than a one-piece reply. GoBack finishes the screen, yet the line after
				// the if chain still runs and hides the bar. A null reply throws at equals, and
				// the catch hides the bar with no message.
				if(resultString.equals("-")) {
		   			Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoSpecialOffers) ,Toast.LENGTH_SHORT).show();
		   			GoBack();
		   		}
		   		else if(resultString.length()!=0) {
		   		  	//  Yeni bir özel teklifler listesi yarat ve doğru şekilde dönen özel teklifler listesini buna getir.
		   	        SharedVariables.OzelTeklifler = new ArrayList<SOffer>();	   				
		   			
		   	        // Offers are separated by &&& and fields by ###. For example,
		   	        // "7###a###b###c###d&&&8###e###f###g###" gives two offers, the second with an
		   	        // empty last field. If a later piece throws, the offers parsed before it stay
		   	        // in the shared list, and a later visit then finds the list non-empty and
		   	        // shows them without fetching.
		   	        String[] oOzelTeklifler = resultString.split("&&&");
		   			for (int i=0; i<oOzelTeklifler.length; i++) {
		   				String []oTeklif = oOzelTeklifler[i].split("###", -1);
		   				
		   				// Pieces with fewer than five fields, such as blank ones, are skipped. An
		   				// empty last field is kept. A piece with a non-numeric first field throws;
		   				// the catch then abandons the remaining offers and hides the progress bar.
		   				if (oTeklif.length > 4) {
		   					// Only the first field is parsed as a number; the next four pass
		   					// through as text, and any fields after the fifth are ignored.
		   					SOffer oOzelTeklif = new SOffer(Integer.parseInt(oTeklif[0]), oTeklif[1], oTeklif[2], oTeklif[3], oTeklif[4]);
		   					
		   					SharedVariables.OzelTeklifler.add(oOzelTeklif);
		   				}
		   			}
		   				
		   			// Bound only after the loop, so the adapter sees the complete list; if every
		   			// piece was skipped, an empty ListView is bound.
		   			PopulateListView();	
			    }
		   		else {
		   			Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection) ,Toast.LENGTH_SHORT).show();
		   		}
		   		pbSpecialOffers.setVisibility(View.GONE);
	        } 
			catch(Exception e) {pbSpecialOffers.setVisibility(View.GONE);}  
		}
	}
}
