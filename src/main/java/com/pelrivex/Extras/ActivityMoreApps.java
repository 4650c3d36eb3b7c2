/*
 * Shows a grid of other apps fetched over the network and opens the link of a tapped entry.
 * onCreate resizes the window, decrypts the embedded Base64 AES string into decryptedAppList, and
 * wires the grid to an adapter that shares the activity's items list. It then queues one
 * AppListRequest for that string, with a response handler that is given this activity. closeme and
 * exit end the activity, reporting RETVAL 0 with RESULT_CANCELED or RETVAL 1 with RESULT_OK.
 */
package com.pelrivex.Extras;

import callbacks.AppListResponseHandler;

import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.ImageLoader;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrivex.urdualphabet.R;

import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cache.MemoryImageCache;

import errors.AppListErrorHandler;

import moreapps.AppGridAdapter;
import moreapps.AppItem;
import moreapps.AppListRequest;

public class ActivityMoreApps extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public AppGridAdapter adapter;
    public RequestQueue requestQueue;
    public GridView gridView;
    public String decryptedAppList;
    public final String encryptedAppList = "0VMdCOMwbi4jcVX14R2HKY+wu4kVWwXcLsGsmPzCsfIGPeqZ4otiqUrMSAMVQ6qZ";
    public void closeme(View v)
    {
        Intent intent = new Intent();
        intent.putExtra("RETVAL" ,0);
        setResult(RESULT_CANCELED, intent);
        finish();

    }
    public void exit(View v)
    {
        Intent intent = new Intent();
        intent.putExtra("RETVAL" ,1);
        setResult(RESULT_OK, intent);
        finish();

    }
    @Override
    public final void onCreate(Bundle data) {
        super.onCreate(data);
        this.setContentView(R.layout.activity_more_apps);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int i=dm.heightPixels;
        int j=dm.widthPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.x = 0;
        p.height = i;
        // The window keeps the full height and takes nine tenths of the width in integer math; a
        // 1080-pixel-wide display gives 9720/10 = 972.
        p.width = (j * 9)/10;
        p.y=0;
        this.getWindow().setAttributes(p);
        String strSecretKey = "AES_KEY_16_BYTES";
        String strData = encryptedAppList;
        String strDecryptedText = null;
        try {
            byte[] rawKey = strSecretKey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // The constant is Base64-decoded and then decrypted in one doFinal call, and a failure
            // in either step lands in the catch below.
            byte[] decryptedText =  cipher.doFinal(Base64.decode(strData, Base64.DEFAULT));
            strDecryptedText = new String(decryptedText, "UTF-8");
        } catch (Exception e) {
            // on failure the app list address stays null
        }
        this.decryptedAppList=strDecryptedText;
        this.gridView = (GridView) findViewById(R.id.gridview);

        // Field initializers such as items and the retry values run at construction, before
        // onCreate, so items is already an empty non-null list here even though it is declared
        // further down.
        this.adapter = new AppGridAdapter(this, R.layout.more_apps_item, this.items);
        this.adapter.layoutId = R.layout.more_apps_item;
        this.adapter.activity = this;
        // After this assignment adapter.items and this.items are the same list object, so entries
        // added through either reference are what the grid draws.
        this.adapter.items = this.items;
        if (this.adapter.requestQueue == null) {
            this.adapter.requestQueue = Volley.newRequestQueue(this);
        }
        if (this.adapter.imageLoader == null) {
            this.adapter.imageLoader = new ImageLoader(this.adapter.requestQueue, new MemoryImageCache(100, 1));
        }
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(this);

        // decryptedAppList is passed as is, so after a failed decryption the request is built with
        // null.
        Request request = new AppListRequest(
                this.decryptedAppList,
                new AppListResponseHandler(this),
                new AppListErrorHandler());
        request.setShouldCache(true);
        // Volley grows the timeout on each retry by timeout times the multiplier, so 1f doubles
        // it: the attempts wait 20000, 40000 and 80000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, backoffMultiplier));
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        }
        this.requestQueue.add(request);
    }

    @Override
    public final void onItemClick(AdapterView<?> p1, View p2, int p3, long p4) {
        // The tapped entry is looked up in the grid's adapter by position p3, and the other
        // listener arguments are unused.
        AppItem i = (AppItem)this.gridView.getAdapter().getItem(p3);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(i.link));
        startActivity(intent);

    }
    public final int timeoutMs = 20000;
    public final int maxRetries = 2;
    public final float backoffMultiplier = 1f;

    public final ArrayList<AppItem> items = new ArrayList<AppItem>();


}
