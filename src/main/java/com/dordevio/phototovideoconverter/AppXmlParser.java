/*
 * Downloads an XML feed from a URL and turns it into AppInfo entries in the shared
 * MainActivity.appInfos list. An apps start tag creates a fresh list, an app start tag begins a
 * new AppInfo, and image, name and url children fill it. The image text is itself a URL, fetched
 * and decoded by downloadBitmap. An app end tag appends the current entry, and the apps end tag
 * stops the loop. The parser object, the connection and the current tag name are fields shared
 * between the loop and its exception handler.
 */
package com.dordevio.phototovideoconverter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppXmlParser {

	/**
	 * Set when the closing apps tag is reached, ending the loop even if the document continues.
	 */
	private boolean done = false;
	private XmlPullParserFactory pullParserFactory;
	private XmlPullParser parser;
	private URL url = null;
	private URLConnection conn = null;
	private InputStreamReader isr = null;
	private int eventType;

	private String currentTag;
	private String appsTag;
	private String appTag;
	private String imageTag;
	private String nameTag;
	private String urlTag;

	private AppInfo currentApp;

	/**
	 * Fetches the image at url and decodes it. Returns null if the URL is malformed, the request
	 * fails or the bytes are not a decodable image; the exception is printed in the IO cases.
	 */
	private static Bitmap downloadBitmap(String url) {

		Bitmap bitmap = null;
		// Initialize the work variables
		HttpURLConnection connection = null;
		InputStream is = null;

		try {
			// Create a connection
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoInput(true);
			connection.connect();
			is = connection.getInputStream();

			// Decode the image as Bitmap
			bitmap = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream and the connection are let go whether the download worked or not.
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (connection != null)
				connection.disconnect();
		}

		return bitmap;
	}

	/**
	 * The whole feed, including every image download, is read on the calling thread, so this call
	 * blocks until parsing ends. Tag names are matched ignoring case.
	 */
	public void parseXmlData(String urlString) {

		try {

			appsTag = "apps";
			appTag = "app";
			imageTag = "image";
			nameTag = "name";
			urlTag = "url";

			Log.i("Parsing:", "Connecting to website");
			pullParserFactory = XmlPullParserFactory.newInstance();
			// With namespaces on, getName returns the local name, so a prefixed tag still matches
			// by its local part.
			pullParserFactory.setNamespaceAware(true);
			parser = pullParserFactory.newPullParser();

			url = new URL(urlString);
			conn = url.openConnection();
			conn.setUseCaches(false);
			// Only the connect step is limited, to 30 seconds; reading the stream has no timeout
			// set here.
			conn.setConnectTimeout(30000);
			// The reader decodes the feed with the platform's default charset.
			isr = new InputStreamReader(conn.getInputStream());
			parser.setInput(isr);

			Log.i("Parsing:", "start parsing");

			eventType = parser.getEventType();

			while ((eventType != XmlPullParser.END_DOCUMENT) && (!done)) {
				switch (eventType) {

				case XmlPullParser.START_TAG:
					try {
						currentTag = parser.getName();
						if (currentTag.equalsIgnoreCase(appsTag)) {

							MainActivity.appInfos = new ArrayList<AppInfo>();

						} else if (currentTag.equalsIgnoreCase(appTag)) {

							currentApp = new AppInfo();

						} else if (currentTag.equalsIgnoreCase(imageTag)) {

							// This branch needs an open app tag so that currentApp is set.
							// nextText reads the element's text and leaves the parser on its end
							// tag, which the next() call below steps past, so only app and apps
							// end tags reach the END_TAG case.
							currentApp.setImage(downloadBitmap(parser.nextText()));

						} else if (currentTag.equalsIgnoreCase(nameTag)) {

							currentApp.setAppName(parser.nextText());

						} else if (currentTag.equalsIgnoreCase(urlTag)) {

							currentApp.setAppUrl(parser.nextText());
						}

						break;
					} catch (Exception e) {

						// On a failure the same tag is handled again without the failing step:
						// apps still gets a fresh list, and an image tag ends with a null image.
						if (currentTag.equalsIgnoreCase(appsTag)) {

							MainActivity.appInfos = new ArrayList<AppInfo>();
							break;

						} else if (currentTag.equalsIgnoreCase(appTag)) {

							currentApp = new AppInfo();

						} else if (currentTag.equalsIgnoreCase(imageTag)) {

							currentApp.setImage(null);

						} else if (currentTag.equalsIgnoreCase(nameTag)) {

							currentApp.setAppName(parser.nextText());

						} else if (currentTag.equalsIgnoreCase(urlTag)) {

							currentApp.setAppUrl(parser.nextText());
						}

						Log.e("Exception in parsing data", e.getMessage());
						break;
					}

				case XmlPullParser.END_TAG:
					// If getName gives null, the tag name from the last start tag is kept.
					if (parser.getName() != null) {
						currentTag = parser.getName();
					}
					if (currentTag.equalsIgnoreCase(appTag)) {
						// An entry is appended only here, on its closing tag, and currentApp is
						// cleared before the next app begins.
						MainActivity.appInfos.add(currentApp);
						currentApp = null;

						Log.i("Parsing:", "" + MainActivity.appInfos.size());
					} else if (currentTag.equalsIgnoreCase(appsTag)) {
						// parser.next() still runs once more before the loop test sees done.
						done = true;
					}

					break;

				default:
					break;
				}

				eventType = parser.next();

			}
			Log.i("Parsing:", "end parsing");

			Log.i("List size:", "" + MainActivity.appInfos.size());

		} catch (Exception e) {
			Log.i("Parsing:", "exception in parsing");
			Log.e("in XMLDataParse", e.getMessage());

		} finally {
			// Closing the reader closes the feed's stream and lets its connection go.
			try {
				if (isr != null)
					isr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
