// Stand-in of com.mapbox.mapboxsdk.maps.MapView (Mapbox Maps SDK v9). The real 9.2.1 needs Mapbox's
// native renderer, so this is a plain FrameLayout, inflatable from XML, that owns one MapboxMap. The
// map becomes ready on the main looper after the view is made (getMapAsync calls back then, or at once
// when it is ready) and stops calling back after onDestroy. Touch input works as on the real map: a
// tap calls the click listeners with the tapped coordinate (a test taps at
// projection.toScreenLocation(latLng)), a drag moves the camera. The lifecycle calls only track
// state. Draws nothing.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final MapboxMap mapboxMap = new MapboxMap(this);
    private final List<OnMapReadyCallback> readyCallbacks = new ArrayList<>();
    private final int touchSlop;
    private boolean ready;
    private boolean destroyed;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            ready = true;
            for (OnMapReadyCallback callback : new ArrayList<>(readyCallbacks)) callback.onMapReady(mapboxMap);
            readyCallbacks.clear();
        });
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (destroyed) return;
        if (ready) callback.onMapReady(mapboxMap); else readyCallbacks.add(callback);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
        readyCallbacks.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    mapboxMap.dragBy(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging && ready) {
                    mapboxMap.dispatchClick(mapboxMap.getProjection().fromScreenLocation(new PointF(event.getX(), event.getY())));
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Laid-out width, or the display's before layout. */
    double mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    double mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    double pixelRatio() {
        return getResources().getDisplayMetrics().density;
    }
}
