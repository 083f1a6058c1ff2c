/*
 * Converts a Product to and from an Android Parcel. A fresh IdentityCollection per writeToParcel
 * or createFromParcel lets the static write and read send a repeated object as just its key.
 * Barcode and name go through writeString and readString. The nullable Long id needs its own
 * marker before its value.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Product$$Parcelable
    implements Parcelable, ParcelWrapper<Product>
{

    /**
     * The wrapped Product, written by writeToParcel and returned by getParcel.
     */
    private Product product$$0;

    public Product$$Parcelable(Product product$$2) {
        product$$0 = product$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(product$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Product product$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // -1 means the object is new to this collection and its fields must be written.
        int identity$$0 = identityMap$$0 .getKey(product$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The new key comes first, then barcode, id marker and value, then name. read consumes
            // them in this order.
            parcel$$1 .writeInt(identityMap$$0 .put(product$$1));
            parcel$$1 .writeString(product$$1 .mBarcode);
            // A boxed Long may be null, so a marker int goes first. For example, id 42 writes 1
            // then 42L, while a null id writes only -1 with no long after it.
            if (product$$1 .mId == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(product$$1 .mId);
            }
            parcel$$1 .writeString(product$$1 .mName);
        }
    }

    public Product getParcel() {
        return product$$0;
    }

    public static Product read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved key belongs to an instance still being built, so reading stops.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Product) identityMap$$1 .get(identity$$1));
        }
        // Registers the empty Product under a reserved key before filling it.
        int key$$2 = identityMap$$1 .reserve();
        Product product$$3 = new Product();
        identityMap$$1 .put(key$$2, product$$3);
        product$$3 .mBarcode = parcel$$2 .readString();
        // A negative marker means null and no long is consumed. Otherwise the following long
        // becomes the id.
        product$$3 .mId = ((parcel$$2 .readInt() < 0)?null:parcel$$2 .readLong());
        product$$3 .mName = parcel$$2 .readString();
        Product _product = product$$3;
        // Files the finished Product under its parcel key for later back-references.
        identityMap$$1 .put(identity$$1, _product);
        return _product;
    }

    public static final Creator<Product$$Parcelable> CREATOR = new Creator<Product$$Parcelable>() {


        public Product$$Parcelable[] newArray(int size$$0) {
            return new Product$$Parcelable[size$$0] ;
        }

        public Product$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Fresh identity collection per unparcel, as on the writing side.
            return new Product$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

    }
    ;
}
