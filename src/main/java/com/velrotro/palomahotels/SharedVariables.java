package com.velrotro.palomahotels;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide state shared between pages. Everything is static, so it lasts only as long as the
 * app process. Some fields are written from AsyncTask background threads and read on the UI
 * thread.
 */
public class SharedVariables {
	
	public static String GirisSayfasiResmi;
	public static String KonseptlerGenelResmi;
	
	public static HashMap<String, String> OtelAdlari = new HashMap<String,String>();  
	public static HashMap<String, String> OtelGirisSayfasiResimleri = new HashMap<String,String>();  
	public static HashMap<String, String> OtelOdalarGenelResimleri = new HashMap<String,String>();  
	public static ArrayList<String> OtelKonseptleri;
	
	// Room lists for hotel rooms page
	public static HashMap<String,List<HRoom>> HotelRooms = new HashMap<String, List<HRoom>>();

	public static String HotelLiveGirisResmi;
	public static String HotelLiveWelcomeMessage;
	public static HashMap<Integer,List<Mesaj>> OtelMesajlari = new HashMap<Integer,List<Mesaj>>();
	/**
	 * The Hotel Live main page opens only while this equals OtelId. It must be non-null whenever
	 * OdaID is above zero or -5.
	 */
	public static String HotelLiveOtelId; // hotel ID used for Hotel Live
	
	public static String MessageToOtelYoneticiMesaji;
	
	// Ala-Carte Restaurants
	public static HashMap<String,List<AlacarteRestoran>> AlacarteRestoranlar = new HashMap<String, List<AlacarteRestoran>>();
	public static String AlacarteGirisResmi; 
	public static String AlacarteGirisMsg;
	public static String AlacarteSonucResmi; 
	public static String AlacarteSonucMsg;
	public static String AlacarteEkOdaMsg;
	
	public static HashMap<String,List<DailyEvent>> OtelDailyEvents = new HashMap<String, List<DailyEvent>>();
	
	public static HashMap<String,List<MiniClubCamera>> MiniClubCameras = new HashMap<String, List<MiniClubCamera>>();
	
	public static HashMap<String,List<Urun>> RoomServiceMenus = new HashMap<String, List<Urun>>();
	
	// Sorted map of additional products for each Urun ID
	public static SparseArray<ArrayList<EkHizmet>> OdaEkHizmetleri = new SparseArray<ArrayList<EkHizmet>>();
	
	public static HashMap<String, HContact> OtelIletisimBilgileri = new HashMap<String, HContact>();

	// Facilities 
	public static HashMap<String,ArrayList<Facility>> HotelFacilities = new HashMap<String, ArrayList<Facility>>();
	public static SparseArray<ArrayList<FacilityDetail>> HotelFacilityDetails = new SparseArray<ArrayList<FacilityDetail>>();

	// Activities 
	public static HashMap<String, ArrayList<HActivity>> HotelActivities = new HashMap<String, ArrayList<HActivity>>();
	public static SparseArray<ArrayList<HActivityDetail>> HotelActivityDetails = new SparseArray<ArrayList<HActivityDetail>>();
	
	public static HashMap<String, List<FolyoHareketi>> FolyoHareketleri = new HashMap<String, List<FolyoHareketi>>();
	
	public static String OtelId; //Id of last hotel selected

	public static ArrayList<String> socialHubs;
	
	/**
	 * Scale factors multiplied by reference sizes in the layout code. At their default of 0, every
	 * scaled view gets zero size.
	 */
	public static float heightPercentage;
	public static float widthPercentage;
	public static int density;
	
	public static String Adi; 
	public static String Soyadi;
	public static String DogumTarihi;
	public static String OdaNo;
	public static int OdaAdlSayisi;
	public static int OdaChdSayisi;
	public static int OdaKisiSayisi;
	public static Date GirisTarihi;
	public static Date CikisTarihi;
	
	/**
	 * A stay date as the guest texts show it: the device's short date format, or empty text when
	 * the login could not read the date.
	 */
	public static String KonaklamaTarihi(Context context, Date tarih) {
		return tarih == null ? "" : DateFormat.getDateFormat(context).format(tarih);
	}
	/**
	 * A value above zero, or exactly -5, counts as having a room for Hotel Live navigation. Any
	 * other value sends the guest to the entry page.
	 */
	public static int OdaID;
	/**
	 * Null means not fetched yet and triggers a fetch. An empty string is treated as no service
	 * connection.
	 */
	public static String OdaServisiSonucResmi;
	/**
	 * Null triggers a fetch. Once fetched, it holds the text with the guest placeholders already
	 * replaced, until the next login sets it back to null.
	 */
	public static String OdaServisiSonucMsg;
	public static String OdaServisiGirisMsg;
	public static int OdaServisiBaslangic;
	public static int OdaServisiBitis;	
	
	// Special offers
	public static List<SOffer> OzelTeklifler;
	
	// To store products selected in the room service
	public static List<SepetSatiri> Sepet = new ArrayList<SepetSatiri>();
	
}
