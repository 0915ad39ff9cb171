package com.velrotro.palomahotels;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image from a url on an ImageView. The loader drawable shows until the image arrives, and
 * stays when the url is empty, "-" or cannot be loaded. Images are downloaded off the UI thread and
 * kept in one cache that every instance shares, since pages make a new loader for each view.
 */
public class ImageLoader {
	
	private static final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	// The last url asked for each view, so a recycled list row does not get an older row's image.
	private static final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private static final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r, "ImageLoader");
		t.setDaemon(true);
		return t;
	});
	private static final Handler handler = new Handler(Looper.getMainLooper());
	
	public ImageLoader(Context context) {
	}

	public void DisplayImage(String url, int loader, ImageView imageView) {
		imageViews.put(imageView, url);
		Bitmap bitmap = url == null ? null : cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(loader);
		if (url == null || url.equals("") || url.equals("-"))
			return;
		executor.submit(() -> {
			Bitmap b = download(url);
			if (b == null)
				return;
			cache.put(url, b);
			handler.post(() -> {
				if (url.equals(imageViews.get(imageView)))
					imageView.setImageBitmap(b);
			});
		});
	}

	private static Bitmap download(String url) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(20000);
			con.setReadTimeout(20000);
			try {
				if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
					return null;
				InputStream in = con.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} finally {
				con.disconnect();
			}
		} catch (Exception ex) {
			return null;
		}
	}
}
