/*
 * Wraps operations of a remote SOAP web service in blocking methods that each build a request,
 * send it over HTTP and hand back the reply as text. Each method takes the same path: it names the
 * remote operation, adds named and typed parameters in a fixed order, and wraps them in a SOAP 1.1
 * envelope set up for .NET. It then calls the endpoint in SOAP_ADDRESS and reads the result. Many
 * methods also send the default locale's language code, and several send the value held in
 * SharedVariables.density at the moment of the call. Exceptions during the exchange are caught and
 * dropped, so a failed call reaches String-returning callers as an empty string, and
 * CallSetOtelMesajiOkundu returns nothing either way.
 */
package com.velrotro.palomahotels;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Holds no mutable fields, only the two final values below. Every method builds its own request,
 * envelope and transport, and nothing carries over from one call to the next.
 */
public class WebServiceCalls {

	/**
	 * Namespace for every operation. Each method uses it twice: as the namespace of the request
	 * element, and as the prefix of the SOAPAction header, which is this value with the operation
	 * name appended.
	 */
	public final String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
	/**
	 * Endpoint URL. It is read from the soap.address system property when an instance is
	 * constructed, with the built-in default used when the property is unset. Because it is an
	 * instance field, setting the property later only affects instances created afterwards.
	 */
	public final String SOAP_ADDRESS = System.getProperty("soap.address", "http://hotel-service.example:90/MobileRezervasyon/iphonewebservice.asmx");
	
	//Resim adını döndürür.
	public String CallGetImageName(int otelId, int resimTip, int OdaId, int TesisMenuIcerikId, String EkHizmetKodu, String LanguageCode)
	{ 
		// One variable feeds both the SOAPAction header and the request element name, so both stay
		// in step when the operation is renamed.
		String TEMP_METHOD_NAME = "GetImageNameWithDensity";
        // For this call the header is the namespace followed by GetImageNameWithDensity, with no
        // separator added, because the namespace already ends in a slash.
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);
        
        // ksoap2 writes properties as child elements in the order they are added, and each name
        // goes on the wire exactly as written, including its case. The order here is otelId,
        // resimTip, OdaId, TesisMenuIcerikId, EkHizmetKodu, languageCode, density.
        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        // The value is an int, autoboxed to Integer by setValue. setType(Integer.class) tells the
        // serializer to encode it as an integer rather than as text.
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);
        
        PropertyInfo resimTipNo = new PropertyInfo();  
        resimTipNo.setName("resimTip");  
        resimTipNo.setValue(resimTip); 
        resimTipNo.setType(Integer.class);  
        request.addProperty(resimTipNo);
        
        // This operation receives the room as OdaId with a capital O, while the other room-based
        // methods send odaId. Each operation's parameter names are sent verbatim, so keep each
        // spelling as it stands.
        PropertyInfo odaIdNo = new PropertyInfo();  
        odaIdNo.setName("OdaId");  
        odaIdNo.setValue(OdaId); 
        odaIdNo.setType(Integer.class);  
        request.addProperty(odaIdNo);
        
        PropertyInfo tesisMenuIcerikIdNo = new PropertyInfo();  
        tesisMenuIcerikIdNo.setName("TesisMenuIcerikId");  
        tesisMenuIcerikIdNo.setValue(TesisMenuIcerikId); 
        tesisMenuIcerikIdNo.setType(Integer.class);  
        request.addProperty(tesisMenuIcerikIdNo);
        
        // EkHizmetKodu is a string typed as String. A null or empty value from the caller is added
        // unchanged, without any check here.
        PropertyInfo ekHizmetKoduNo = new PropertyInfo();  
        ekHizmetKoduNo.setName("EkHizmetKodu");  
        ekHizmetKoduNo.setValue(EkHizmetKodu); 
        ekHizmetKoduNo.setType(String.class);  
        request.addProperty(ekHizmetKoduNo);
        
        // Unlike the other methods that send a language code, this one takes it from the caller
        // instead of reading the default locale.
        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);
        
        // density is read from the static SharedVariables.density when this line runs, so whatever
        // it holds at that moment is what the service gets. It is declared as an integer on the
        // wire.
        PropertyInfo densityNo = new PropertyInfo();  
        densityNo.setName("density");  
        densityNo.setValue(SharedVariables.density); 
        densityNo.setType(Integer.class);  
        request.addProperty(densityNo);
        
        // A SOAP 1.1 envelope. Setting dotNet to true makes ksoap2 encode the parameters in the
        // style .NET web services expect, and setOutputSoapObject makes the request built above
        // the body that gets sent.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        // A new transport is created for each call. The call below is a blocking HTTP exchange, so
        // the calling thread waits until the service replies, fails or times out.
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        // response stays null if the exchange throws. retVal starts as the empty string, so a
        // failed call returns "" rather than null.
        Object response = null;
        String retVal = "";
        
        try  
        {  
            // Any exception from sending, receiving or parsing is caught and dropped below,
            // leaving response null. This includes a SOAP fault that getResponse raises.
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        // toString yields the text of the returned value: the string itself for a simple result,
        // or ksoap2's textual form for a structured one.
        if (response != null)
        	retVal = response.toString(); 
        
        // "\\n" in Java source is the two characters backslash and n. Each such pair in the reply
        // becomes a real line break, so a reply of Line1\nLine2 with a literal backslash comes
        // back as two lines. On the empty string from a failed call this does nothing.
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
	
	//Uygulama için sosyal medya bağlantılarını döndürür.
	public String CallGetSocialHubs()
	{ 
		// This operation takes no parameters, so the request element is sent with no children. The
		// rest of the flow matches the other methods.
		String TEMP_METHOD_NAME ="GetSocialHubs";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet is set here too, even with no parameters, so the empty request element is still
        // written in the same .NET style.
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        // With no special-case mapping in this method, an empty reply is returned as whatever text
        // the response object produces, not as "-".
        if (response != null)
        	retVal = response.toString();  
        
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
	
	//Aktif konseptleri döndürür.
	public String CallGetConcepts()
	{ 
		// The language comes from the JVM's default locale at call time, as a lowercase code such
		// as "en" or "tr". Switching the locale changes what the next call sends without any
		// change here.
		String LanguageCode = java.util.Locale.getDefault().getLanguage(); 
		String TEMP_METHOD_NAME ="GetConceptsWithDensity";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);
        
        // Two parameters in this order: languageCode, then density.
        PropertyInfo densityNo = new PropertyInfo();  
        densityNo.setName("density");  
        densityNo.setValue(SharedVariables.density); 
        densityNo.setType(Integer.class);  
        request.addProperty(densityNo);
        
         
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        if (response != null)
        	retVal = response.toString();  
        
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
	
	//Güncel özel kampanyaları döndürür. Boş yanıtta "-" döner.
	public String CallGetSpecialOffers()
	{ 
		// This method sends only the language code and no density.
		String LanguageCode = java.util.Locale.getDefault().getLanguage();
		String TEMP_METHOD_NAME ="GetSpecialOffers";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);
        
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        // A failed call leaves response null, so retVal stays "" and skips the "-" mapping below.
        // Callers can therefore tell a failure ("") apart from an empty reply ("-").
        if (response != null)
        	retVal = response.toString();  
        
        retVal = retVal.replace("\\n", "\n");
        
        // An empty reply produces exactly the text anyType{}. Only that exact text is replaced
        // with "-"; any other reply, including one that merely contains anyType{}, is returned
        // unchanged. Running the newline replacement first makes no difference here, because
        // anyType{} contains no backslash.
        if(retVal.equals("anyType{}"))
        	retVal = "-";
        
        return retVal; 
	}
	
	//Seçili otele ait odaları döndürür.
	public String CallGetOtelRooms(int otelId)
	{ 
		// The language is read again on each call, so one instance follows locale changes between
		// calls.
		String LanguageCode = java.util.Locale.getDefault().getLanguage();
		String TEMP_METHOD_NAME ="GetOtelRoomsWithDensity";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        // otelId is sent as given, with no range check, so zero or negative IDs reach the service
        // unchanged.
        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);
        
        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);
        
        // Order here is otelId, languageCode, density. Any parameter added or removed must keep
        // the names the service expects.
        PropertyInfo densityNo = new PropertyInfo();  
        densityNo.setName("density");  
        densityNo.setValue(SharedVariables.density); 
        densityNo.setType(Integer.class);  
        request.addProperty(densityNo);
        
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        if (response != null)
        	retVal = response.toString();  
        
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
	
	//Seçili odanın ek hizmetlerini döndürür.
	public String CallGetEkHizmetler(int otelId,int odaId)
	{ 
		// Locale lookup, operation name and request setup follow the same pattern as
		// CallGetOtelRooms, plus a room ID.
		String LanguageCode = java.util.Locale.getDefault().getLanguage();
		String TEMP_METHOD_NAME ="GetEkHizmetlerWithDensity";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);
        
        PropertyInfo odaIdNo = new PropertyInfo();  
        // The room goes out as odaId, in lower case.
        odaIdNo.setName("odaId");  
        odaIdNo.setValue(odaId); 
        odaIdNo.setType(Integer.class);  
        request.addProperty(odaIdNo);
        
        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);
        
        // density comes last, after the language code, as in the other methods that send it.
        PropertyInfo densityNo = new PropertyInfo();  
        densityNo.setName("density");  
        densityNo.setValue(SharedVariables.density); 
        densityNo.setType(Integer.class);  
        request.addProperty(densityNo);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        if (response != null)
        	retVal = response.toString();
        
        // The reply text is returned as-is apart from the newline replacement. Splitting or
        // parsing it is left to the caller.
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
	
	//Otele ait iletişim bilgilerini döndürür.
	public String CallGetOtelContact(int otelId)
	{ 
		String LanguageCode = java.util.Locale.getDefault().getLanguage();
		// Request shape is otelId, languageCode, density, in this order, the same as
		// CallGetFacilities and CallGetActivities.
		String TEMP_METHOD_NAME ="GetOtelContactWithDensity";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);
        
        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);
        
        PropertyInfo densityNo = new PropertyInfo();  
        densityNo.setName("density");  
        densityNo.setValue(SharedVariables.density); 
        densityNo.setType(Integer.class);  
        request.addProperty(densityNo);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        // If the call threw, this branch is skipped and the empty string is returned.
        if (response != null)
        	retVal = response.toString();
        
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
	
	//Otelin tesis bilgilerini döndürür.
	public String CallGetFacilities(int otelId)
	{ 
		String LanguageCode = java.util.Locale.getDefault().getLanguage();
		// Only the operation name sets this method apart from CallGetOtelContact. The parameters
		// and their order are identical.
		String TEMP_METHOD_NAME ="GetFacilitiesWithDensity";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);
        
        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);
        
        PropertyInfo densityNo = new PropertyInfo();  
        densityNo.setName("density");  
        densityNo.setValue(SharedVariables.density); 
        densityNo.setType(Integer.class);  
        request.addProperty(densityNo);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            // Blocks until the service answers. The thread calling this method is held for the
            // whole round trip.
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        if (response != null)
        	retVal = response.toString();
        
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
	
	//Oyun ve aktivite bilgilerini döndürür.
	public String CallGetActivities(int otelId)
	{ 
		String LanguageCode = java.util.Locale.getDefault().getLanguage();
		// Same three parameters as the two methods above, sent to the activities operation.
		String TEMP_METHOD_NAME ="GetActivitiesWithDensity";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);
        
        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);
        
        PropertyInfo densityNo = new PropertyInfo();  
        densityNo.setName("density");  
        densityNo.setValue(SharedVariables.density); 
        densityNo.setType(Integer.class);  
        request.addProperty(densityNo);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        if (response != null)
        	retVal = response.toString();
        
        // The newline handling is the same as in every other String-returning method, so all
        // replies reach callers with real line breaks.
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
	
	//Oda numarası ve doğum tarihi ile misafir girişini yapar.
	public String CallEnterHotelLive(int otelId, String roomNumber, String birthDate)
	{ 		
		// This operation sends no language code and no density, only the hotel ID and the two
		// strings below.
		String TEMP_METHOD_NAME ="EnterHotelLive";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);
        
        // roomNumber and birthDate are sent as plain strings, with no format check or conversion
        // here. Their exact format is whatever the caller builds.
        PropertyInfo roomNumberNo = new PropertyInfo();  
        roomNumberNo.setName("roomNumber");  
        roomNumberNo.setValue(roomNumber); 
        roomNumberNo.setType(String.class);  
        request.addProperty(roomNumberNo);
        
        // Any date text is passed through as given. For example, a caller sending 1990-01-31 puts
        // exactly those characters on the wire.
        PropertyInfo birthDateNo = new PropertyInfo();  
        birthDateNo.setName("birthDate");  
        birthDateNo.setValue(birthDate); 
        birthDateNo.setType(String.class);  
        request.addProperty(birthDateNo);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        if (response != null)
        	retVal = response.toString();
        
        // Whatever the reply means, it is returned as text. An empty string means the call itself
        // failed or produced no response object.
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
	
	//Oda servisi menü bilgisini döndürür.
	public String CallGetRoomServiceMenu(int otelId, int odaId)
	{ 
		// The language code is sent, but density is not, for this menu operation.
		String LanguageCode = java.util.Locale.getDefault().getLanguage();
		String TEMP_METHOD_NAME ="GetRoomServiceMenu";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);
        
        // Hotel and room IDs come first, then the language, matching the order in
        // CallGetOtelMessages and CallGetFolio.
        PropertyInfo odaIdNo = new PropertyInfo();  
        odaIdNo.setName("odaId");  
        odaIdNo.setValue(odaId); 
        odaIdNo.setType(Integer.class);  
        request.addProperty(odaIdNo);
        
        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);
        
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        if (response != null)
        	retVal = response.toString();
        
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
	
	//Mesaj tipine göre mesaj metnini döndürür. Boş yanıtta "-" döner.
	public String CallGetMessageText(int mesajTip)
	{ 
		// The message type is the only input besides the language code. No density is sent.
		String LanguageCode = java.util.Locale.getDefault().getLanguage(); 
		String TEMP_METHOD_NAME ="GetMessageText";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        // mesajTip is sent as an integer exactly as the caller passes it. No set of allowed values
        // is enforced here.
        PropertyInfo mesajTipNo = new PropertyInfo();  
        mesajTipNo.setName("mesajTip");  
        mesajTipNo.setValue(mesajTip); 
        mesajTipNo.setType(Integer.class);  
        request.addProperty(mesajTipNo);
        
        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);        
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        if (response != null)
        	retVal = response.toString();
        
        retVal = retVal.replace("\\n", "\n");
        
        // As in CallGetSpecialOffers, an anyType{} reply becomes "-", while a failed call still
        // returns "".
        if(retVal.equals("anyType{}"))
        	retVal = "-";
        
        return retVal; 
	}
	
	//Not ile birlikte oda servisi siparişi verir.
	public String CallGiveRoomServiceOrder(int otelId, int odaId, String urunler, String Not)
	{ 
		// This operation sends no language code. It carries the order contents and a note along
		// with the hotel and room IDs.
		String TEMP_METHOD_NAME ="GiveRoomServiceOrderWithNote";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);
        
        PropertyInfo odaIdNo = new PropertyInfo();  
        odaIdNo.setName("odaId");  
        odaIdNo.setValue(odaId); 
        odaIdNo.setType(Integer.class);  
        request.addProperty(odaIdNo);
        
        // urunler carries all ordered items in one string. How the items are encoded in it is
        // decided by the caller, and this method passes it through unchanged.
        PropertyInfo urunlerNo = new PropertyInfo();  
        urunlerNo.setName("urunler");  
        urunlerNo.setValue(urunler); 
        urunlerNo.setType(String.class);  
        request.addProperty(urunlerNo);
       
        // The Java argument Not is sent under the lower-case name not. Whatever the caller
        // supplies, empty text included, is added as given.
        PropertyInfo notesInfo = new PropertyInfo();  
        notesInfo.setName("not");  
        notesInfo.setValue(Not); 
        notesInfo.setType(String.class);  
        request.addProperty(notesInfo);
        
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        if (response != null)
        	retVal = response.toString();
        
        // The service's reply to the order is returned as text, so callers must inspect it to see
        // the outcome.
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
	
	//Odaya ait otel bildirimlerini döndürür.
	public String CallGetOtelMessages(int otelId, int odaId)
	{ 
		// Asks for the messages of one room in one hotel, in the device's language.
		String LanguageCode = java.util.Locale.getDefault().getLanguage();
		String TEMP_METHOD_NAME ="GetOtelMessages";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);
        
        PropertyInfo odaIdNo = new PropertyInfo();  
        odaIdNo.setName("odaId");  
        odaIdNo.setValue(odaId); 
        odaIdNo.setType(Integer.class);  
        request.addProperty(odaIdNo);
        
        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);
        
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        // A failure here leaves the message list as "", which callers receive the same way as a
        // reply with no text.
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        if (response != null)
        	retVal = response.toString();
        
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
	
	//Otel mesajını okundu olarak işaretler; yanıt kullanılmaz.
	public void CallSetOtelMesajiOkundu(int mesajId, int otelId, int odaId)
	{		 
		// Returns void, so neither the service's reply nor any failure reaches the caller.
		String TEMP_METHOD_NAME ="SetOtelMesajiOkundu";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME;
       
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        // Parameters go in the order mesajId, otelId, odaId, with the message ID first, unlike the
        // other methods, which start with otelId.
        PropertyInfo mesajIdNo = new PropertyInfo();  
        mesajIdNo.setName("mesajId");  
        mesajIdNo.setValue(mesajId); 
        mesajIdNo.setType(Integer.class);  
        request.addProperty(mesajIdNo);
        
        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);        
        
        PropertyInfo odaIdNo = new PropertyInfo();  
        odaIdNo.setName("odaId");  
        odaIdNo.setValue(odaId); 
        odaIdNo.setType(Integer.class);  
        request.addProperty(odaIdNo);
        
        // Same SOAP 1.1, .NET-style envelope as the rest of the methods.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        if (response != null)
        	response.toString();
         
	}
	
	//Folio bilgisini döndürür.
	public String CallGetFolio(int otelId, int odaId)
	{ 
		String LanguageCode = java.util.Locale.getDefault().getLanguage();
		// The folio operation takes the hotel and room IDs plus the language code, and no density.
		String TEMP_METHOD_NAME ="GetFolio";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);
        
        PropertyInfo odaIdNo = new PropertyInfo();  
        odaIdNo.setName("odaId");  
        odaIdNo.setValue(odaId); 
        odaIdNo.setType(Integer.class);  
        request.addProperty(odaIdNo);        
        
        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        // Exceptions are dropped as elsewhere, so an empty return is the only sign that this folio
        // call failed.
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        if (response != null)
        	retVal = response.toString();
        
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
	
	//Seçilen otelin günlük etkinliklerini döndürür.
	public String CallGetDailyEvents(int otelId)
	{ 
		String LanguageCode = java.util.Locale.getDefault().getLanguage();
		// Only the hotel ID and the language code are sent. No room ID is passed, so the events
		// are not tied to a room.
		String TEMP_METHOD_NAME ="GetDailyEvents";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);
        
        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        if (response != null)
        	retVal = response.toString();
        
        // Multi-line event text arrives with real line breaks after this replacement.
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
	
	//Otele mesaj gönderir.
	public String CallSendMessageToOtel(int otelId, int odaId, String Text)
	{ 
		// No language code is sent with outgoing messages.
		String TEMP_METHOD_NAME ="SendMessageToOtel";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);
        
        PropertyInfo odaIdNo = new PropertyInfo();  
        odaIdNo.setName("odaId");  
        odaIdNo.setValue(odaId); 
        odaIdNo.setType(Integer.class);  
        request.addProperty(odaIdNo);
        
        // The message text goes under the name message, even though the Java argument is Text. It
        // is sent as given, with no length or content check here.
        PropertyInfo messageNo = new PropertyInfo();  
        messageNo.setName("message");  
        messageNo.setValue(Text); 
        messageNo.setType(String.class);  
        request.addProperty(messageNo);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        if (response != null)
        	retVal = response.toString();
        
        retVal = retVal.replace("\\n", "\n");
        
        // The reply is returned as text for the caller to read. An empty string means the call
        // failed or produced no response object.
        return retVal; 
	}
	
	//Alakart rezervasyonu için otelin restoranlarını döndürür.
	public String CallGetAlacarteRestaurants(int otelId)		
	{ 
		String LanguageCode = java.util.Locale.getDefault().getLanguage();
		// Lists restaurants for one hotel. Its reply's entries feed the restaurant code that
		// CallSetAlacarteReservation sends.
		String TEMP_METHOD_NAME ="GetAlacarteRestaurants";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);
        
        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);
        
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        if (response != null)
        	retVal = response.toString();
        
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
	
	//Alakart restoran rezervasyonu yapar. Boş yanıtta "-" döner.
	public String CallSetAlacarteReservation(int otelId, int odaId, String RestoranKodu, String Bilgiler)
	{ 
		String LanguageCode = java.util.Locale.getDefault().getLanguage();
		// This method sends five parameters: otelId, odaId, restoranKodu, rezervasyonDetaylari and
		// languageCode.
		String TEMP_METHOD_NAME ="SetAlacarteReservation";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);
        
        PropertyInfo odaIdNo = new PropertyInfo();  
        odaIdNo.setName("odaId");  
        odaIdNo.setValue(odaId); 
        odaIdNo.setType(Integer.class);  
        request.addProperty(odaIdNo);  
        
        // RestoranKodu is sent under the lower-case name restoranKodu.
        PropertyInfo restoranKoduNo = new PropertyInfo();  
        restoranKoduNo.setName("restoranKodu");  
        restoranKoduNo.setValue(RestoranKodu); 
        restoranKoduNo.setType(String.class);  
        request.addProperty(restoranKoduNo);
        
        // Bilgiler goes out under a different remote name, rezervasyonDetaylari. How the
        // reservation details are laid out inside the string is up to the caller.
        PropertyInfo bilgilerNo = new PropertyInfo();  
        bilgilerNo.setName("rezervasyonDetaylari");  
        bilgilerNo.setValue(Bilgiler); 
        bilgilerNo.setType(String.class);  
        request.addProperty(bilgilerNo);
        
        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        if (response != null)
        	retVal = response.toString(); 
        
        retVal = retVal.replace("\\n", "\n");
        
        // An empty anyType{} reply is turned into "-", so callers can tell it apart from a failed
        // call, which returns "".
        if(retVal.equals("anyType{}"))
        	retVal = "-";
        
        return retVal; 
	}
	
	//Otel kameralarını döndürür.
	public String CallGetCameras(int otelId)
	{ 
		String LanguageCode = java.util.Locale.getDefault().getLanguage();
		// The cameras operation takes the hotel ID and language code, and no density.
		String TEMP_METHOD_NAME ="GetCameras";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        PropertyInfo otelIdNo = new PropertyInfo();  
        otelIdNo.setName("otelId");  
        otelIdNo.setValue(otelId); 
        otelIdNo.setType(Integer.class);  
        request.addProperty(otelIdNo);
        
        
        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        // A null response skips this branch, leaving "" to be returned.
        if (response != null)
        	retVal = response.toString(); 
        
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
	
	//Uygulama sürümünü sunucuda kontrol eder.
	public String CallCheckVersion(String VersionName)
	{ 
		// The version check is sent with the device's language code.
		String LanguageCode = java.util.Locale.getDefault().getLanguage();
		String TEMP_METHOD_NAME ="CheckVersion";
        String SOAP_ACTION = WSDL_TARGET_NAMESPACE + TEMP_METHOD_NAME; 
        SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,TEMP_METHOD_NAME);

        // VersionName is sent as given, under the name version. No parsing or comparison happens
        // on this side.
        PropertyInfo versionNo = new PropertyInfo();  
        versionNo.setName("version");  
        versionNo.setValue(VersionName); 
        versionNo.setType(String.class);  
        request.addProperty(versionNo);
        
        PropertyInfo languageCodeNo = new PropertyInfo();  
        languageCodeNo.setName("languageCode");  
        languageCodeNo.setValue(LanguageCode); 
        languageCodeNo.setType(String.class);  
        request.addProperty(languageCodeNo);
        
        // applicationType is always sent as 0, whatever the arguments are.
        PropertyInfo applicationTypeNo = new PropertyInfo();   
        applicationTypeNo.setName("applicationType");  
        applicationTypeNo.setValue(0); 
        applicationTypeNo.setType(Integer.class);  
        request.addProperty(applicationTypeNo);
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;  
        envelope.setOutputSoapObject(request);
        
        HttpTransportSE httpTransport = new HttpTransportSE(SOAP_ADDRESS);
        Object response = null;
        String retVal = "";
        
        try  
        {  
            httpTransport.call(SOAP_ACTION, envelope);  
            response = envelope.getResponse();              
        }catch(Exception exception){  
            
        }  

        // The check's outcome is whatever text the service returns. An empty string means the call
        // did not complete.
        if (response != null)
        	retVal = response.toString();  
        
        retVal = retVal.replace("\\n", "\n");
        
        return retVal; 
	}
}
