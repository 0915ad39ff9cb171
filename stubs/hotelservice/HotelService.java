// Stand-in for the hotel's SOAP web service (MobileRezervasyon/iphonewebservice.asmx), used for tests and tries.
// It is not the real service: it answers the 22 calls of WebServiceCalls from otelverisi.txt and keeps what
// the guests do (read flags, messages, orders, bookings) in memory, per instance.
package hotelservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public class HotelService {
	static final String PATH = "/MobileRezervasyon/iphonewebservice.asmx";
	static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	static final DateTimeFormatter TARIH = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	static final String[] RENKLER = {"kirmizi", "yesil", "mavi", "sari"}; // resimler/<renk>.png
	static final String LIRA3 = "\u00a3\u00a3\u00a3";                   // the pound signs between the two blocks
	static final String[] PARALAR = {"TL", "EURO", "USD", "GBP"};         // folio block order
	static final List<String> GUNLER = List.of("pzt", "sal", "car", "per", "cum", "cmt", "paz");

	// The 22 methods with their parameters as WebServiceCalls sends them (i = int, s = string).
	static final Map<String, String> METODLAR = Map.ofEntries(
		Map.entry("GetImageNameWithDensity", "i otelId,i resimTip,i OdaId,i TesisMenuIcerikId,s EkHizmetKodu,s languageCode,i density"),
		Map.entry("GetSocialHubs", ""),
		Map.entry("GetConceptsWithDensity", "s languageCode,i density"),
		Map.entry("GetSpecialOffers", "s languageCode"),
		Map.entry("GetOtelRoomsWithDensity", "i otelId,s languageCode,i density"),
		Map.entry("GetEkHizmetlerWithDensity", "i otelId,i odaId,s languageCode,i density"),
		Map.entry("GetOtelContactWithDensity", "i otelId,s languageCode,i density"),
		Map.entry("GetFacilitiesWithDensity", "i otelId,s languageCode,i density"),
		Map.entry("GetActivitiesWithDensity", "i otelId,s languageCode,i density"),
		Map.entry("EnterHotelLive", "i otelId,s roomNumber,s birthDate"),
		Map.entry("GetRoomServiceMenu", "i otelId,i odaId,s languageCode"),
		Map.entry("GetMessageText", "i mesajTip,s languageCode"),
		Map.entry("GiveRoomServiceOrderWithNote", "i otelId,i odaId,s urunler,s not"),
		Map.entry("GetOtelMessages", "i otelId,i odaId,s languageCode"),
		Map.entry("SetOtelMesajiOkundu", "i mesajId,i otelId,i odaId"),
		Map.entry("GetFolio", "i otelId,i odaId,s languageCode"),
		Map.entry("GetDailyEvents", "i otelId,s languageCode"),
		Map.entry("SendMessageToOtel", "i otelId,i odaId,s message"),
		Map.entry("GetAlacarteRestaurants", "i otelId,s languageCode"),
		Map.entry("SetAlacarteReservation", "i otelId,i odaId,s restoranKodu,s rezervasyonDetaylari,s languageCode"),
		Map.entry("GetCameras", "i otelId,s languageCode"),
		Map.entry("CheckVersion", "s version,s languageCode,i applicationType"));

	// Field count of each record kind of the data file (after the kind). A row may stop early at "-".
	static final Map<String, Integer> ALANLAR = Map.ofEntries(
		Map.entry("surum", 1), Map.entry("sosyal", 6), Map.entry("kur", 2), Map.entry("resim", 3),
		Map.entry("iletisim", 11), Map.entry("konsept", 4), Map.entry("teklif", 5), Map.entry("odatipi", 6),
		Map.entry("ekhizmet", 5), Map.entry("tesis", 5), Map.entry("tesisdetay", 7), Map.entry("aktivite", 5),
		Map.entry("aktivitedetay", 7), Map.entry("etkinlik", 5), Map.entry("kamera", 4), Map.entry("restoran", 9),
		Map.entry("menu", 5), Map.entry("oda", 7), Map.entry("misafir", 5), Map.entry("mesaj", 7),
		Map.entry("folyo", 4), Map.entry("sablon", 3), Map.entry("metin", 3));

	/** A room of a hotel; cin "-" means nobody is checked in. */
	static final class Oda {
		int otelId, id, rsBas, rsBit, adl, chd;
		String no, cin, cout;
		final List<String[]> misafirler = new ArrayList<>(); // name, surname, birth date, Y/C
		boolean dolu() { return !cin.equals("-"); }
	}

	record Rezervasyon(int otelId, String kod, LocalDate gun, String detay, int kisi, String saat) {}

	private final Map<String, List<String[]>> veri = new HashMap<>();
	private final Map<Integer, Oda> odalar = new LinkedHashMap<>();           // by odaId
	private final Set<Integer> okunanlar = new HashSet<>();                    // read message pkIds
	private final Map<Integer, List<String>> gelenMesajlar = new HashMap<>();  // odaId -> texts sent to the hotel
	private final Map<Integer, List<String>> siparisler = new HashMap<>();     // odaId -> "urunler|not"
	private final List<Rezervasyon> rezervasyonlar = new ArrayList<>();
	private final Set<String> resimAdlari = new HashSet<>();
	private final Map<String, byte[]> pngler = new HashMap<>();
	private final HttpServer server;
	private final Map<String, String> yanitlar = new HashMap<>();              // method -> answer set by yanitla
	private int sonSiparisNo = 1000;
	private volatile Clock clock = Clock.systemDefaultZone();

	private HotelService(int port) throws IOException {
		yukle(new String(oku("otelverisi.txt"), StandardCharsets.UTF_8));
		for (String renk : RENKLER) pngler.put(renk, oku("resimler/" + renk + ".png"));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", this::istek);
	}

	public static HotelService start(int port) throws IOException {
		HotelService s = new HotelService(port);
		s.server.start();
		return s;
	}

	public String address() { return "http://127.0.0.1:" + server.getAddress().getPort() + PATH; }

	public void stop() { server.stop(0); }

	public void setClock(Clock clock) { this.clock = Objects.requireNonNull(clock); }

	/** For the tests: the method answers this text from now on, in place of the data's answer; null ends that. */
	public synchronized void yanitla(String metod, String yanit) {
		if (yanit == null) yanitlar.remove(metod); else yanitlar.put(metod, yanit);
	}

	public static void main(String[] args) throws Exception {
		HotelService s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println(s.address());
		Thread.currentThread().join(); // until killed
	}

	/** Texts sent with SendMessageToOtel from that room. */
	public synchronized List<String> mesajlar(int otelId, int odaId) { return goruntu(gelenMesajlar, otelId, odaId); }

	/** Room-service orders of that room, each "urunler|not". */
	public synchronized List<String> siparisler(int otelId, int odaId) { return goruntu(siparisler, otelId, odaId); }

	/** Bookings of a restaurant, each the rezervasyonDetaylari text as sent (e.g. "205&3#208&2"). */
	public synchronized List<String> rezervasyonlar(int otelId, String restoranKodu) {
		List<String> l = new ArrayList<>();
		for (Rezervasyon r : rezervasyonlar) if (r.otelId() == otelId && r.kod().equals(restoranKodu)) l.add(r.detay());
		return l;
	}

	private List<String> goruntu(Map<Integer, List<String>> m, int otelId, int odaId) {
		return oda(otelId, odaId) == null ? List.of() : List.copyOf(m.getOrDefault(odaId, List.of()));
	}

	// ---- data file ----

	/** Reads a file from the classpath (/hotelservice/...) or else from stubs/hotelservice/. */
	static byte[] oku(String ad) throws IOException {
		try (InputStream in = HotelService.class.getResourceAsStream("/hotelservice/" + ad)) {
			if (in != null) return in.readAllBytes();
		}
		return Files.readAllBytes(Paths.get("stubs", "hotelservice", ad));
	}

	private void yukle(String metin) {
		int no = 0;
		for (String satir : metin.split("\r?\n")) {
			no++;
			if (satir.isBlank() || satir.startsWith("#")) continue;
			String[] p = satir.split("\\|", -1);
			Integer n = ALANLAR.get(p[0].trim());
			if (n == null || p.length - 1 > n || (p.length - 1 < n && !p[p.length - 1].trim().equals("-")))
				throw new IllegalStateException("otelverisi.txt line " + no + ": " + satir);
			String[] f = new String[n];
			for (int i = 0; i < n; i++) {
				f[i] = i + 1 < p.length ? p[i + 1].trim() : "-";
				if (f[i].isEmpty() || f[i].matches(".*(###|&&&|\\$\\$\\$|" + LIRA3 + ").*")
						|| (f[i].startsWith("@") && !f[i].matches("@[a-z0-9-]+")))
					throw new IllegalStateException("otelverisi.txt line " + no + ", field " + (i + 1) + ": " + satir);
				if (f[i].startsWith("@")) resimAdlari.add(f[i].substring(1));
			}
			veri.computeIfAbsent(p[0].trim(), k -> new ArrayList<>()).add(f);
		}
		for (String[] f : rows("oda")) {
			Oda o = new Oda();
			o.otelId = Integer.parseInt(f[0]); o.no = f[1]; o.id = Integer.parseInt(f[2]); o.cin = f[3]; o.cout = f[4];
			if (o.dolu()) { o.rsBas = Integer.parseInt(f[5]); o.rsBit = Integer.parseInt(f[6]); }
			if (odalar.put(o.id, o) != null) throw new IllegalStateException("odaId twice: " + o.id);
		}
		for (String[] f : rows("misafir")) {
			Oda o = odalar.get(Integer.parseInt(f[0]));
			o.misafirler.add(new String[] {f[1], f[2], f[3], f[4]});
			if (f[4].equals("C")) o.chd++; else o.adl++;
		}
		for (String[] f : rows("mesaj")) if (f[2].equals("1")) okunanlar.add(Integer.parseInt(f[1]));
	}

	private List<String[]> rows(String kind) { return veri.getOrDefault(kind, List.of()); }

	private boolean otelVar(String otelId) {
		for (String[] f : rows("iletisim")) if (f[0].equals(otelId)) return true;
		return false;
	}

	/** The hotel's rows of a kind, or the "*" rows when a known hotel has none of its own. */
	private List<String[]> otelRows(String kind, int otelId) {
		String id = String.valueOf(otelId);
		List<String[]> kendi = new ArrayList<>(), genel = new ArrayList<>();
		for (String[] f : rows(kind)) {
			if (f[0].equals(id)) kendi.add(f);
			else if (f[0].equals("*")) genel.add(f);
		}
		return kendi.isEmpty() && otelVar(id) ? genel : kendi;
	}

	/** Text of a sablon/metin row in the language, else in English, else null. */
	private String dilde(String kind, String key, String dil) {
		String en = null;
		for (String[] f : rows(kind)) {
			if (!f[0].equals(key)) continue;
			if (f[1].equalsIgnoreCase(dil)) return f[2];
			if (f[1].equals("en")) en = f[2];
		}
		return en;
	}

	private String metin(String key, String dil) { return Objects.requireNonNullElse(dilde("metin", key, dil), key); }

	/** "@name" becomes an image URL on this server, sized by density; other text stays. */
	private String resim(String alan, String kapsam, int density) {
		if (!alan.startsWith("@")) return alan;
		String dpi = switch (density) { case 1 -> "ldpi"; case 2 -> "mdpi"; case 0, 3 -> "hdpi"; case 4 -> "xhdpi"; default -> "xxhdpi"; };
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/resimler/" + kapsam + "/" + alan.substring(1) + "_" + dpi + ".png";
	}

	private Oda oda(int otelId, int odaId) {
		Oda o = odalar.get(odaId);
		return o != null && o.otelId == otelId ? o : null;
	}

	private Oda odaNo(int otelId, String no) {
		for (Oda o : odalar.values()) if (o.otelId == otelId && o.no.equals(no)) return o;
		return null;
	}

	static LocalDate tarih(String s) {
		try { return LocalDate.parse(s.trim(), TARIH); } catch (DateTimeParseException e) { return null; }
	}

	private LocalDate bugun() { return LocalDate.now(clock); }

	// ---- HTTP ----

	private void istek(HttpExchange ex) throws IOException {
		try {
			String yol = ex.getRequestURI().getPath();
			if (ex.getRequestMethod().equals("POST")) soap(ex);
			else if (ex.getRequestMethod().equals("GET") && resimGonder(ex, yol)) return;
			else gonder(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			try { gonder(ex, 500, "text/xml; charset=utf-8", hata("soap:Server", String.valueOf(e))); } catch (Exception ignored) { }
		} finally {
			ex.close();
		}
	}

	/** GET /resimler/<otelId or genel>/<name>_<dpi>.png gives one of the placeholder PNGs. */
	private boolean resimGonder(HttpExchange ex, String yol) throws IOException {
		String[] y = yol.split("/");
		if (y.length != 4 || !y[1].equals("resimler") || !(y[2].equals("genel") || otelVar(y[2]))
				|| !y[3].matches("[a-z0-9-]+_(l|m|h|xh|xxh)dpi\\.png")) return false;
		String ad = y[3].substring(0, y[3].lastIndexOf('_'));
		if (!resimAdlari.contains(ad)) return false;
		gonder(ex, 200, "image/png", pngler.get(RENKLER[Math.floorMod((y[2] + "/" + ad).hashCode(), RENKLER.length)]));
		return true;
	}

	private void soap(HttpExchange ex) throws IOException {
		String metod;
		Map<String, String> p = new HashMap<>();
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db = f.newDocumentBuilder();
			db.setErrorHandler(new DefaultHandler());
			Element zarf = db.parse(new ByteArrayInputStream(ex.getRequestBody().readAllBytes())).getDocumentElement();
			Element govde = null;
			for (Element e : cocuklar(zarf)) if (SOAP.equals(e.getNamespaceURI()) && e.getLocalName().equals("Body")) govde = e;
			if (!SOAP.equals(zarf.getNamespaceURI()) || !zarf.getLocalName().equals("Envelope") || govde == null || cocuklar(govde).isEmpty())
				throw new IllegalArgumentException("not a SOAP 1.1 envelope");
			Element m = cocuklar(govde).get(0);
			metod = m.getLocalName();
			for (Element e : cocuklar(m)) p.putIfAbsent(e.getLocalName(), e.getTextContent());
			String imza = METODLAR.get(metod);
			if (imza == null) throw new IllegalArgumentException("unknown method " + metod);
			for (String a : imza.isEmpty() ? new String[0] : imza.split(",")) {
				String ad = a.substring(2);
				if (!p.containsKey(ad)) throw new IllegalArgumentException(metod + ": missing " + ad);
				if (a.startsWith("i") && !p.get(ad).trim().matches("-?[0-9]{1,9}"))
					throw new IllegalArgumentException(metod + ": " + ad + " is not an int");
			}
		} catch (Exception e) {
			gonder(ex, 500, "text/xml; charset=utf-8", hata("soap:Client", "Bad request: " + e.getMessage()));
			return;
		}
		String sonuc;
		synchronized (this) { sonuc = yanitlar.containsKey(metod) ? yanitlar.get(metod) : cagir(metod, p); }
		String ic = metod.equals("SetOtelMesajiOkundu") ? "<" + metod + "Response xmlns=\"http://tempuri.org/\" />"
			: "<" + metod + "Response xmlns=\"http://tempuri.org/\">"
				+ (sonuc == null ? "<" + metod + "Result />" : "<" + metod + "Result>" + esc(sonuc) + "</" + metod + "Result>")
				+ "</" + metod + "Response>";
		gonder(ex, 200, "text/xml; charset=utf-8", zarf(ic));
	}

	static List<Element> cocuklar(Node n) {
		List<Element> l = new ArrayList<>();
		for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) l.add((Element) c);
		return l;
	}

	static byte[] zarf(String ic) {
		return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP + "\"><soap:Body>"
			+ ic + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
	}

	static byte[] hata(String kod, String mesaj) {
		return zarf("<soap:Fault><faultcode>" + kod + "</faultcode><faultstring>" + esc(mesaj) + "</faultstring></soap:Fault>");
	}

	static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

	static void gonder(HttpExchange ex, int kod, String tip, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", tip);
		ex.sendResponseHeaders(kod, b.length == 0 ? -1 : b.length);
		try (OutputStream o = ex.getResponseBody()) { o.write(b); }
	}

	// ---- the 22 methods; null answers an empty <XResult /> ----

	private String cagir(String m, Map<String, String> p) {
		int otel = p.containsKey("otelId") ? Integer.parseInt(p.get("otelId").trim()) : -1;
		int oda = p.containsKey("odaId") ? Integer.parseInt(p.get("odaId").trim()) : -1;
		int dens = p.containsKey("density") ? Integer.parseInt(p.get("density").trim()) : 5;
		String dil = p.getOrDefault("languageCode", "en").trim().toLowerCase();
		switch (m) {
			case "GetImageNameWithDensity": return resimAdi(otel, Integer.parseInt(p.get("resimTip").trim()), dens);
			case "GetSocialHubs": return String.join("###", rows("sosyal").get(0));
			case "GetConceptsWithDensity": return konseptler(dil, dens);
			case "GetSpecialOffers": return teklifler();
			case "GetOtelRoomsWithDensity": return odaTipleri(otel, dens);
			case "GetEkHizmetlerWithDensity": return ekHizmetler(otel, oda, dens);
			case "GetOtelContactWithDensity": return iletisim(otel, dens);
			case "GetFacilitiesWithDensity": return tesisler("tesis", otel, dens);
			case "GetActivitiesWithDensity": return tesisler("aktivite", otel, dens);
			case "EnterHotelLive": return giris(otel, p.get("roomNumber").trim(), p.get("birthDate"));
			case "GetRoomServiceMenu": return menu(otel);
			case "GetMessageText": return dilde("sablon", String.valueOf(Integer.parseInt(p.get("mesajTip").trim())), dil);
			case "GiveRoomServiceOrderWithNote": return siparis(otel, oda, p.get("urunler"), p.get("not"));
			case "GetOtelMessages": return otelMesajlari(otel, oda);
			case "SetOtelMesajiOkundu": okundu(otel, oda, Integer.parseInt(p.get("mesajId").trim())); return null;
			case "GetFolio": return folyo(otel, oda, dil);
			case "GetDailyEvents": return etkinlikler(otel);
			case "SendMessageToOtel": return mesajAl(otel, oda, p.get("message"));
			case "GetAlacarteRestaurants": return restoranlar(otel);
			case "SetAlacarteReservation": return rezervasyon(otel, oda, p.get("restoranKodu").trim(), p.get("rezervasyonDetaylari"), dil);
			case "GetCameras": return kameralar(otel);
			case "CheckVersion": return surum(p.get("version"), dil);
			default: throw new IllegalStateException(m);
		}
	}

	/** The image of a type for the hotel, else for any hotel ("*"), else the general one (-1), else type 0. */
	private String resimAdi(int otelId, int tip, int dens) {
		String id = String.valueOf(otelId), t = String.valueOf(tip);
		boolean otel = otelVar(id);
		String[][] sira = {{id, t}, {otel ? "*" : id, t}, {"-1", t}, {"-1", "0"}};
		for (String[] s : sira)
			for (String[] f : rows("resim")) if (f[0].equals(s[0]) && f[1].equals(s[1])) return resim(f[2], otel ? id : "genel", dens);
		return null;
	}

	private String konseptler(String dil, int dens) {
		List<String> l = new ArrayList<>();
		for (String d : new String[] {dil, "en"}) {
			for (String[] f : rows("konsept")) if (f[0].equals(d)) l.add(f[1] + "###" + f[2] + "###" + resim(f[3], "genel", dens));
			if (!l.isEmpty()) break;
		}
		return String.join("&&&", l);
	}

	/** Offers whose end date is today or later. */
	private String teklifler() {
		List<String> l = new ArrayList<>();
		for (String[] f : rows("teklif")) if (!tarih(f[4]).isBefore(bugun())) l.add(String.join("###", f));
		return l.isEmpty() ? null : String.join("&&&", l);
	}

	private String odaTipleri(int otelId, int dens) {
		List<String> l = new ArrayList<>();
		String k = String.valueOf(otelId);
		for (String[] f : otelRows("odatipi", otelId))
			l.add((otelId * 100 + Integer.parseInt(f[1])) + "###" + f[2] + "###" + resim(f[3], k, dens) + "###" + resim(f[4], k, dens) + "###" + f[5]);
		return l.isEmpty() ? null : String.join("&&&", l);
	}

	/** At least 3 slots; "-###-###-" for an empty one. */
	private String ekHizmetler(int otelId, int odaTipId, int dens) {
		List<String> l = new ArrayList<>();
		for (String[] f : otelRows("ekhizmet", otelId)) {
			if (otelId * 100 + Integer.parseInt(f[1]) != odaTipId) continue;
			l.add(f[2].equals("-") ? "-###-###-" : f[2] + "###" + f[3] + "###" + resim(f[4], String.valueOf(otelId), dens));
		}
		while (l.size() < 3) l.add("-###-###-");
		return String.join("&&&", l);
	}

	/** adres, tel, fax, ePosta, web, facebook, latitude, longitude, foto, name. */
	private String iletisim(int otelId, int dens) {
		for (String[] f : rows("iletisim")) {
			if (!f[0].equals(String.valueOf(otelId))) continue;
			String[] a = Arrays.copyOfRange(f, 1, 11);
			a[8] = resim(a[8], f[0], dens);
			return String.join("###", a);
		}
		return null;
	}

	/** Facilities or activities: 5 tab records (&&&), three pound signs, 5 detail groups (&&&, details $$$). */
	private String tesisler(String tur, int otelId, int dens) {
		List<String[]> ana = otelRows(tur, otelId), detay = otelRows(tur + "detay", otelId);
		if (ana.isEmpty()) return null;
		String k = String.valueOf(otelId), bos = "-###-###-###-###-";
		List<String> kayitlar = new ArrayList<>(), gruplar = new ArrayList<>();
		for (int no = 1; no <= 5; no++) {
			String[] t = null;
			for (String[] f : ana) if (f[1].equals(String.valueOf(no))) t = f;
			if (t == null) { kayitlar.add("-"); gruplar.add(bos); continue; }
			kayitlar.add((otelId * 100 + no) + "###" + t[2] + "###" + resim(t[3], k, dens) + "###" + t[4]);
			List<String> d = new ArrayList<>();
			for (String[] f : detay) {
				if (!f[1].equals(String.valueOf(no))) continue;
				d.add(tur.equals("tesis")
					? f[2] + "###" + f[3] + "###" + f[4] + "###" + resim(f[5], k, dens) + "###" + resim(f[6], k, dens)
					: f[2] + "###" + f[3] + "###" + resim(f[4], k, dens) + "###" + resim(f[5], k, dens) + "###" + f[6]);
			}
			// no details (a facility with only a description): two blanks, so the app shows the page, not one detail
			gruplar.add(d.isEmpty() ? bos + "$$$" + bos : String.join("$$$", d));
		}
		return String.join("&&&", kayitlar) + LIRA3 + String.join("&&&", gruplar);
	}

	/** The ten-field guest record, or 1 (unknown hotel) 2 (no such room) 4 (room empty) 3 (no guest) 5 (no menu). */
	private String giris(int otelId, String odaNo, String dogum) {
		if (!otelVar(String.valueOf(otelId))) return "1";
		Oda o = odaNo(otelId, odaNo);
		if (o == null) return "2";
		if (!o.dolu()) return "4";
		LocalDate d = tarih(dogum);
		String[] misafir = null;
		for (String[] g : o.misafirler) if (misafir == null && tarih(g[2]).equals(d)) misafir = g;
		if (misafir == null) return "3";
		if (menuSatirlari(otelId).isEmpty()) return "5";
		return o.id + "#" + misafir[0] + "#" + misafir[1] + "#" + o.cin + "#" + o.cout + "#" + (o.adl + o.chd)
			+ "#" + o.rsBas + "#" + o.rsBit + "#" + o.adl + "#" + o.chd;
	}

	private List<String[]> menuSatirlari(int otelId) {
		List<String[]> l = new ArrayList<>();
		for (String[] f : rows("menu")) if (f[0].equals(String.valueOf(otelId))) l.add(f);
		return l;
	}

	private String menu(int otelId) {
		List<String> l = new ArrayList<>();
		for (String[] f : menuSatirlari(otelId)) l.add(f[1] + "&&&" + f[2] + "&&&" + new BigDecimal(f[3]).toPlainString() + "&&&" + f[4]);
		return l.isEmpty() ? null : String.join("###", l);
	}

	/** Room service is open from start to end hour, both whole hours included; 0/0 is closed. */
	private boolean servisAcik(Oda o) {
		int saat = LocalDateTime.now(clock).getHour();
		if (o.rsBas == 0 && o.rsBit == 0) return false;
		return o.rsBas <= o.rsBit ? saat >= o.rsBas && saat <= o.rsBit : saat >= o.rsBas || saat <= o.rsBit;
	}

	/** urunler is "kod$adet#kod$adet"; answers the order number, "kapali" or a code 1, 2, 4, 5. */
	private String siparis(int otelId, int odaId, String urunler, String not) {
		Oda o = oda(otelId, odaId);
		if (o == null) return "2";
		if (!o.dolu()) return "4";
		List<String[]> menu = menuSatirlari(otelId);
		if (menu.isEmpty()) return "5";
		if (!servisAcik(o)) return "kapali";
		if (urunler.isBlank()) return "1";
		for (String satir : urunler.split("#", -1)) {
			String[] a = satir.split("\\$", -1);
			if (a.length != 2 || !a[1].matches("[1-9][0-9]{0,3}")) return "1";
			boolean urun = false;
			for (String[] f : menu) if (f[1].equals(a[0]) && !f[4].equals("-")) urun = true;
			if (!urun) return "1";
		}
		siparisler.computeIfAbsent(odaId, k -> new ArrayList<>()).add(urunler + "|" + not);
		return String.valueOf(++sonSiparisNo);
	}

	private String otelMesajlari(int otelId, int odaId) {
		List<String> l = new ArrayList<>();
		if (oda(otelId, odaId) != null) {
			for (String[] f : rows("mesaj")) {
				if (!f[0].equals(String.valueOf(odaId))) continue;
				String okundu = okunanlar.contains(Integer.parseInt(f[1])) ? "1" : "0";
				l.add(f[1] + "&&&" + f[4] + "&&&" + f[5] + "&&&" + f[6] + "&&&" + f[3] + "&&&" + okundu);
			}
		}
		return l.isEmpty() ? null : String.join("###", l);
	}

	private void okundu(int otelId, int odaId, int mesajId) {
		if (oda(otelId, odaId) == null) return;
		for (String[] f : rows("mesaj")) if (f[0].equals(String.valueOf(odaId)) && f[1].equals(String.valueOf(mesajId))) okunanlar.add(mesajId);
	}

	/** 4 blocks (TL, EURO, USD, GBP) of "name&&&amount&&&date" rows, each ending with charges, payments, balance and amount due. */
	private String folyo(int otelId, int odaId, String dil) {
		List<String[]> satirlar = new ArrayList<>();
		if (oda(otelId, odaId) != null) for (String[] f : rows("folyo")) if (f[0].equals(String.valueOf(odaId))) satirlar.add(f);
		if (satirlar.isEmpty()) return "-";
		String gun = TARIH.format(bugun());
		List<String> bloklar = new ArrayList<>();
		for (String para : PARALAR) {
			BigDecimal kur = BigDecimal.ONE, borc = BigDecimal.ZERO, alacak = BigDecimal.ZERO;
			for (String[] f : rows("kur")) if (f[0].equals(para)) kur = new BigDecimal(f[1]);
			List<String> b = new ArrayList<>();
			for (String[] f : satirlar) {
				BigDecimal t = new BigDecimal(f[2]).divide(kur, 2, RoundingMode.HALF_UP);
				if (t.signum() >= 0) borc = borc.add(t); else alacak = alacak.subtract(t);
				b.add(f[1] + "&&&" + iki(t) + "&&&" + f[3]);
			}
			b.add(metin("borc", dil) + "&&&" + iki(borc) + "&&&" + gun);
			b.add(metin("alacak", dil) + "&&&" + iki(alacak) + "&&&" + gun);
			b.add(metin("bakiye", dil) + "&&&" + iki(borc.subtract(alacak)) + "&&&" + gun);
			b.add(metin("odenecek", dil) + "&&&" + iki(borc.subtract(alacak).max(BigDecimal.ZERO)) + "&&&" + gun);
			bloklar.add(String.join("###", b));
		}
		return String.join("$$$", bloklar);
	}

	static String iki(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

	/** Today's events (every day, this weekday or this date), by time; "-" when none. */
	private String etkinlikler(int otelId) {
		LocalDate bugun = bugun();
		List<String[]> l = new ArrayList<>();
		for (String[] f : rows("etkinlik")) {
			if (!f[0].equals(String.valueOf(otelId))) continue;
			if (f[1].equals("hergun") || GUNLER.indexOf(f[1]) + 1 == bugun.getDayOfWeek().getValue() || bugun.equals(tarih(f[1]))) l.add(f);
		}
		l.sort((a, b) -> a[4].compareTo(b[4]));
		List<String> s = new ArrayList<>();
		for (String[] f : l) s.add(f[2] + "&&&" + f[3] + "&&&" + f[4]);
		return s.isEmpty() ? "-" : String.join("###", s);
	}

	/** "-" is success; 2 = not a room of the hotel, 4 = nobody checked in. */
	private String mesajAl(int otelId, int odaId, String mesaj) {
		Oda o = oda(otelId, odaId);
		if (o == null) return "2";
		if (!o.dolu()) return "4";
		gelenMesajlar.computeIfAbsent(odaId, k -> new ArrayList<>()).add(mesaj);
		return "-";
	}

	private int rezerveKisi(int otelId, String kod, LocalDate gun) {
		int n = 0;
		for (Rezervasyon r : rezervasyonlar) if (r.otelId() == otelId && r.kod().equals(kod) && r.gun().equals(gun)) n += r.kisi();
		return n;
	}

	/** code&&&name&&&short&&&detail&&&paid&&&full&&&closed; full when today's bookings reach the capacity. */
	private String restoranlar(int otelId) {
		List<String> l = new ArrayList<>();
		for (String[] f : rows("restoran")) {
			if (!f[0].equals(String.valueOf(otelId))) continue;
			String dolu = rezerveKisi(otelId, f[1], bugun()) >= Integer.parseInt(f[5]) ? "1" : "0";
			l.add(f[1] + "&&&" + f[2] + "&&&" + f[3] + "&&&" + f[4] + "&&&" + f[6] + "&&&" + dolu + "&&&" + f[7]);
		}
		return l.isEmpty() ? "-" : String.join("###", l);
	}

	/** detaylar is "odaNo&kisi#odaNo&kisi"; answers the time or "ERR###room###text" (room "-" if not about one room). */
	private String rezervasyon(int otelId, int odaId, String kod, String detaylar, String dil) {
		String[] r = null;
		for (String[] f : rows("restoran")) if (f[0].equals(String.valueOf(otelId)) && f[1].equals(kod)) r = f;
		if (r == null) return "ERR###-###" + metin("rs_yok", dil);
		if (r[7].equals("1")) return "ERR###-###" + metin("rs_kapali", dil);
		Oda istekci = oda(otelId, odaId);
		if (istekci == null || !istekci.dolu()) return "ERR###-###" + metin("giris", dil);
		Set<String> gorulen = new HashSet<>();
		int toplam = 0;
		for (String parca : detaylar.split("#", -1)) {
			String[] a = parca.split("&", -1);
			if (a.length != 2 || !a[1].trim().matches("-?[0-9]{1,4}")) return "ERR###-###" + metin("istek", dil);
			String no = a[0].trim();
			int kisi = Integer.parseInt(a[1].trim());
			if (no.isEmpty()) return "ERR###-###" + metin("istek", dil);
			if (!gorulen.add(no)) return "ERR###" + no + "###" + metin("oda_tekrar", dil);
			Oda o = odaNo(otelId, no);
			if (o == null) return "ERR###" + no + "###" + metin("oda_yok", dil);
			if (!o.dolu()) return "ERR###" + no + "###" + metin("oda_bos", dil);
			if (kisi <= 0 || kisi > o.adl + o.chd) return "ERR###" + no + "###" + metin("kisi", dil);
			toplam += kisi;
		}
		LocalDate gun = bugun();
		if (rezerveKisi(otelId, kod, gun) + toplam > Integer.parseInt(r[5])) return "ERR###-###" + metin("rs_dolu", dil);
		String[] saatler = r[8].split("\\s+");
		int bugunku = 0;
		for (Rezervasyon x : rezervasyonlar) if (x.otelId() == otelId && x.kod().equals(kod) && x.gun().equals(gun)) bugunku++;
		String saat = saatler[bugunku % saatler.length]; // the seatings in turn
		rezervasyonlar.add(new Rezervasyon(otelId, kod, gun, detaylar, toplam, saat));
		return saat;
	}

	private String kameralar(int otelId) {
		List<String> l = new ArrayList<>();
		for (String[] f : rows("kamera")) if (f[0].equals(String.valueOf(otelId))) l.add(f[1] + "&&&" + f[2] + "&&&" + f[3]);
		return l.isEmpty() ? "-" : String.join("###", l);
	}

	/** "-" when the app's version is the current one (or newer), else a text naming the new version. */
	private String surum(String version, String dil) {
		String guncel = rows("surum").get(0)[0];
		String[] a = version.trim().split("\\."), b = guncel.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int c = Long.compare(surumParcasi(a, i), surumParcasi(b, i));
			if (c > 0) break;
			if (c < 0) return metin("yenisurum", dil).replace("#surum", guncel);
		}
		return "-";
	}

	static long surumParcasi(String[] p, int i) {
		if (i >= p.length) return 0;
		String d = p[i].replaceFirst("^([0-9]{0,9}).*$", "$1");
		return d.isEmpty() ? -1 : Long.parseLong(d);
	}
}
