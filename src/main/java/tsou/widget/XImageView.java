/*
 * Starts one background fetch per setImageURL call and sets the decoded bitmap on the UI thread
 * when it finishes.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import tsou.lib.config.NetworkConstant;

/** An ImageView that shows a picture of the content server. */
public class XImageView extends ImageView {

	public XImageView(Context context) {
		super(context);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads the picture at url, relative to the server, off the UI thread and shows it. */
	public void setImageURL(final String url) {
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					// url is appended to the server base, so it must be a path relative to it.
					InputStream in = new URL(NetworkConstant.sPortServe() + url).openStream();
					try {
						return BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					// A failed fetch, like a body that decodeStream cannot decode, yields null,
					// which clears the image.
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				setImageBitmap(bitmap);
			}
		}.execute();
	}
}
