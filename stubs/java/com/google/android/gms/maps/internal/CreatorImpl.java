/*
 * Stand-in for the Maps SDK's dynamic module (com.google.android.gms.maps.internal.CreatorImpl),
 * which a device loads from Google Play services and which no registry serves. The Maps SDK
 * (play-services-maps) loads this class by name once Play services are present. It keeps what the
 * app gives the map (markers, camera, listeners) and draws nothing: the map's view is an empty
 * frame. The map is ready at once and reports itself loaded on the main looper's next turn after
 * the app asks to be told.
 */
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.FrameLayout;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class CreatorImpl extends Binder implements zzf {

    public CreatorImpl() {
        attachInterface(this, "com.google.android.gms.maps.internal.ICreator");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The renderer in use: 2 is the latest. */
    @Override
    public int zzd() {
        return 2;
    }

    /** Camera updates: the camera position each one leads to. */
    @Override
    public ICameraUpdateFactoryDelegate zze() {
        return proxy(ICameraUpdateFactoryDelegate.class, (method, args) -> {
            Object first = args == null ? null : args[0];
            if (first instanceof CameraPosition) return ObjectWrapper.wrap(first);
            if (first instanceof LatLng) {
                float zoom = args.length > 1 ? (Float) args[1] : 15f;
                return ObjectWrapper.wrap(new CameraPosition((LatLng) first, zoom, 0f, 0f));
            }
            if (first instanceof LatLngBounds) {
                return ObjectWrapper.wrap(new CameraPosition(((LatLngBounds) first).getCenter(), 15f, 0f, 0f));
            }
            return ObjectWrapper.wrap(null);
        });
    }

    @Override
    public IMapFragmentDelegate zzf(IObjectWrapper activity) {
        return proxy(IMapFragmentDelegate.class, view((Context) ObjectWrapper.unwrap(activity), new GoogleMapDelegate()));
    }

    @Override
    public IMapViewDelegate zzg(IObjectWrapper context, com.google.android.gms.maps.GoogleMapOptions options) {
        return proxy(IMapViewDelegate.class, view((Context) ObjectWrapper.unwrap(context), new GoogleMapDelegate()));
    }

    @Override
    public IStreetViewPanoramaFragmentDelegate zzh(IObjectWrapper activity) {
        return null;
    }

    @Override
    public IStreetViewPanoramaViewDelegate zzi(IObjectWrapper context, com.google.android.gms.maps.StreetViewPanoramaOptions options) {
        return null;
    }

    /** Marker icons: the bitmap or name each one is made of. */
    @Override
    public com.google.android.gms.internal.maps.zzi zzj() {
        return proxy(com.google.android.gms.internal.maps.zzi.class,
                (method, args) -> ObjectWrapper.wrap(args == null ? method.getName() : args[0]));
    }

    @Override
    public void zzk(IObjectWrapper resources, int version) {
    }

    @Override
    public void zzl(IObjectWrapper context, int version) {
    }

    /** A map fragment's or map view's delegate: an empty frame as its view, and its map. */
    private static Handler view(Context context, GoogleMapDelegate map) {
        FrameLayout frame = new FrameLayout(context);
        IGoogleMapDelegate delegate = proxy(IGoogleMapDelegate.class, map);
        return (method, args) -> {
            switch (method.getName()) {
                case "onCreateView":
                case "getView":
                    return ObjectWrapper.wrap(frame);
                case "getMap":
                    return delegate;
                case "isReady":
                    return true;
                case "getMapAsync":
                    ((zzar) args[0]).zzb(delegate);
                    return null;
                default:
                    return fallback(method);
            }
        };
    }

    /** The map: its markers and camera, and the listeners the app sets. */
    static final class GoogleMapDelegate implements Handler {
        final List<MarkerOptions> markers = new ArrayList<>();
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);

        @Override
        public Object call(Method method, Object[] args) throws Exception {
            switch (method.getName()) {
                case "getUiSettings":
                    return proxy(IUiSettingsDelegate.class, (m, a) -> fallback(m));
                case "getCameraPosition":
                    return camera;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    Object position = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    if (position instanceof CameraPosition) camera = (CameraPosition) position;
                    return null;
                case "addMarker":
                    MarkerOptions options = (MarkerOptions) args[0];
                    markers.add(options);
                    return marker(options);
                case "clear":
                    markers.clear();
                    return null;
                case "setOnMapLoadedCallback":
                    zzan loaded = (zzan) args[0];
                    if (loaded != null) new android.os.Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            loaded.zzb();
                        } catch (RemoteException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                    return null;
                case "setMapStyle":
                    return true;
                default:
                    return fallback(method);
            }
        }
    }

    /** A marker: its place, and itself as the only marker equal to it. */
    private static zzx marker(MarkerOptions options) {
        zzx[] self = new zzx[1];
        self[0] = proxy(zzx.class, (method, args) -> {
            if (method.getReturnType() == LatLng.class) return options.getPosition();
            if (method.getReturnType() == String.class) return options.getTitle();
            if (method.getReturnType() == int.class) return System.identityHashCode(self[0]);
            if (args != null && args.length == 1 && args[0] instanceof zzx) return args[0] == self[0];
            return fallback(method);
        });
        return self[0];
    }

    interface Handler {
        Object call(Method method, Object[] args) throws Exception;
    }

    /** An implementation of the interface that answers through the handler. */
    private static <T extends IInterface> T proxy(Class<T> type, Handler handler) {
        InvocationHandler invocation = (target, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    return method.getParameterCount() == 1 && target == args[0];
                case "hashCode":
                    return System.identityHashCode(target);
                case "toString":
                    return type.getSimpleName();
                case "asBinder":
                    return null;
                default:
                    return handler.call(method, args);
            }
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, invocation));
    }

    /** What a call the stand-in has nothing for answers. */
    private static Object fallback(Method method) {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        return null;
    }
}
