/*
 * Lets an EmailVerification travel through an Android Parcel via Parceler. For an object not yet
 * written, write stores an identity key, then the status name or null, then the replacement, and
 * read consumes them in that same order. The shared IdentityCollection writes a repeated instance
 * as its key alone and reads it back as the same object.
 */
package com.velnemex.core.models.entities.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class EmailVerification$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.user.EmailVerification>
{

  private com.velnemex.core.models.entities.user.EmailVerification emailVerification$$0;

  public EmailVerification$$Parcelable(com.velnemex.core.models.entities.user.EmailVerification emailVerification$$2) {
    emailVerification$$0 = emailVerification$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(emailVerification$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(EmailVerification emailVerification$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identification$$0) {
    // getKey gives -1 for an object not yet written in this pass; any other value is its earlier
    // key.
    int identity$$0 = identification$$0.getKey(emailVerification$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    }
    else {
      // put assigns a new key, and the fields follow only on this first write.
      parcel$$1.writeInt(identification$$0.put(emailVerification$$1));
      // A null status is written as a null string, which read turns back into null.
      if (emailVerification$$1.mStatus == null) {
        parcel$$1.writeString(null);
      }
      else {
        parcel$$1.writeString(emailVerification$$1.mStatus.name());
      }
      parcel$$1.writeString(emailVerification$$1.mReplacement);
    }
  }

  @Override
  public EmailVerification getParcel() {
    return emailVerification$$0;
  }

  public static EmailVerification read(Parcel parcel$$2, IdentityCollection identification$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identification$$1.containsKey(identity$$1)) {
      // A reserved key belongs to an object still under construction, so meeting it again means a
      // reference cycle.
      if (identification$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identification$$1.get(identity$$1);
    }
    int key$$0 = identification$$1.reserve();
    com.velnemex.core.models.entities.user.EmailVerification emailVerification$$4;
    EmailVerificationStatus mStatus$$0;
    String mReplacement$$0;
    String value = parcel$$2.readString();
    if (value == null) {
      mStatus$$0 = null;
    }
    else {
      // valueOf throws IllegalArgumentException if the stored name matches no constant.
      mStatus$$0 = (EmailVerificationStatus) Enum.valueOf(EmailVerificationStatus.class, value);
    }
    emailVerification$$4 = new com.velnemex.core.models.entities.user.EmailVerification();
    identification$$1.put(key$$0, emailVerification$$4);
    mReplacement$$0 = parcel$$2.readString();
    emailVerification$$4.mReplacement = mReplacement$$0;
    emailVerification$$4.mStatus = mStatus$$0;
    // Registering under the parcel's key lets later references to that key return this instance.
    identification$$1.put(identity$$1, emailVerification$$4);
    return emailVerification$$4;
  }

  public static final Creator<EmailVerification$$Parcelable> CREATOR = new Creator<EmailVerification$$Parcelable>() {
    @Override
    public EmailVerification$$Parcelable createFromParcel(Parcel parcel$$3) {
      // Each top-level read starts with a fresh IdentityCollection, as writeToParcel does.
      return new EmailVerification$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public EmailVerification$$Parcelable[] newArray(int size) {
      return new EmailVerification$$Parcelable[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

}
