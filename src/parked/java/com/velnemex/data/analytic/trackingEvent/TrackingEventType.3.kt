package com.velnemex.data.analytic.trackingEvent

import android.os.Parcel
import android.os.Parcelable

/**
 * Root of every tracking event. Being Parcelable lets an event be passed through a Bundle or
 * Intent. Each concrete type supplies its own parcel layout, and where it declares a CREATOR, that
 * CREATOR must read back exactly what writeToParcel wrote, in the same order.
 */
sealed interface TrackingEventType : Parcelable {

    sealed class State : TrackingEventType

    sealed interface Exit : TrackingEventType

    /**
     * The name is fixed per subtype at construction, so each popup object always reports the same
     * name.
     */
    sealed class Popup(val name: String) : TrackingEventType {
        data object ConfirmDismiss : Popup(PopupEventTypeParams.CONFIRM_DISMISS.getName()) {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // This writes a single int as the whole payload. Any reader of this type must
                // consume one int to stay aligned with later data in the same parcel.
                parcel.writeInt(1)
            }
        }
    }

    sealed class Scan : State() {
        /**
         * Every Scan subtype shown returns an empty list.
         */
        abstract val parameters: List<TrackingConstants.Params>

        data object ScanIdentification : Scan() {
            override val parameters: List<TrackingConstants.Params> =
                emptyList()

            // With @JvmField, CREATOR is exposed as a static field on the object class, which is
            // where Android looks it up. A plain property would sit behind a getter.
            @JvmField
            val CREATOR: Parcelable.Creator<ScanIdentification> =
                object : Parcelable.Creator<ScanIdentification> {
                    override fun createFromParcel(parcel: Parcel): ScanIdentification {
                        // This returns the singleton instead of building a new instance, so
                        // equality and `when` checks still match after unparceling.
                        return ScanIdentification
                    }

                    override fun newArray(size: Int): Array<ScanIdentification?> =
                        arrayOfNulls(size)
                }

            override fun describeContents(): Int = 0

            // This writes nothing, and the matching CREATOR reads nothing. Adding a field here
            // requires reading it in createFromParcel too.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // no fields to write
            }
        }

        data object Camera : Scan() {
            override val parameters: List<TrackingConstants.Params> =
                emptyList()

            @JvmField
            val CREATOR: Parcelable.Creator<Camera> =
                object : Parcelable.Creator<Camera> {
                    override fun createFromParcel(parcel: Parcel): Camera {
                        return Camera
                    }

                    override fun newArray(size: Int): Array<Camera?> =
                        arrayOfNulls(size)
                }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // no fields to write
            }
        }

        data object Identification : Scan() {
            override val parameters: List<TrackingConstants.Params> =
                emptyList()

            @JvmField
            val CREATOR: Parcelable.Creator<Identification> =
                object : Parcelable.Creator<Identification> {
                    override fun createFromParcel(parcel: Parcel): Identification {
                        return Identification
                    }

                    override fun newArray(size: Int): Array<Identification?> =
                        arrayOfNulls(size)
                }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // no fields to write
            }
        }
    }

    sealed class Action : TrackingEventType {
        abstract class Campaign : Action() {
            abstract class CreateBonusCode : Campaign() {
                data object ClickRip : CreateBonusCode() {
                    override fun describeContents(): Int = 0

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        // The payload is one int, the same shape as the ConsentNotice and Login
                        // objects.
                        parcel.writeInt(1)
                    }
                }
            }
        }

        /**
         * The private constructor means only the nested objects declared here can extend
         * ConsentNotice.
         */
        abstract class ConsentNotice private constructor() : Action() {
            data object ClickAgree : ConsentNotice() {
                @JvmField
                val CREATOR: Parcelable.Creator<ClickAgree> =
                    object : Parcelable.Creator<ClickAgree> {
                        override fun createFromParcel(parcel: Parcel): ClickAgree {
                            // This discards the int written by writeToParcel. The read is still
                            // needed so the parcel position moves past it.
                            parcel.readInt()
                            return ClickAgree
                        }

                        override fun newArray(size: Int): Array<ClickAgree?> =
                            arrayOfNulls(size)
                    }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The value 1 is never inspected on read. Only its presence matters, because
                    // the CREATOR consumes exactly one int.
                    parcel.writeInt(1)
                }
            }

            data object ClickMoreInfo : ConsentNotice() {
                @JvmField
                val CREATOR: Parcelable.Creator<ClickMoreInfo> =
                    object : Parcelable.Creator<ClickMoreInfo> {
                        override fun createFromParcel(parcel: Parcel): ClickMoreInfo {
                            parcel.readInt()
                            return ClickMoreInfo
                        }

                        override fun newArray(size: Int): Array<ClickMoreInfo?> =
                            arrayOfNulls(size)
                    }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            data object ConsentChanged : ConsentNotice() {
                @JvmField
                val CREATOR: Parcelable.Creator<ConsentChanged> =
                    object : Parcelable.Creator<ConsentChanged> {
                        override fun createFromParcel(parcel: Parcel): ConsentChanged {
                            parcel.readInt()
                            return ConsentChanged
                        }

                        override fun newArray(size: Int): Array<ConsentChanged?> =
                            arrayOfNulls(size)
                    }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            data object NoticeShown : ConsentNotice() {
                @JvmField
                val CREATOR: Parcelable.Creator<NoticeShown> =
                    object : Parcelable.Creator<NoticeShown> {
                        override fun createFromParcel(parcel: Parcel): NoticeShown {
                            parcel.readInt()
                            return NoticeShown
                        }

                        override fun newArray(size: Int): Array<NoticeShown?> =
                            arrayOfNulls(size)
                    }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            data object PreferencesClickSaveChoices : ConsentNotice() {
                @JvmField
                val CREATOR: Parcelable.Creator<PreferencesClickSaveChoices> =
                    object : Parcelable.Creator<PreferencesClickSaveChoices> {
                        override fun createFromParcel(parcel: Parcel): PreferencesClickSaveChoices {
                            parcel.readInt()
                            return PreferencesClickSaveChoices
                        }

                        override fun newArray(size: Int): Array<PreferencesClickSaveChoices?> =
                            arrayOfNulls(size)
                    }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }
        }

        /**
         * The private constructor plus sealed means the nested log classes are the only
         * Crashlytics actions.
         */
        sealed class Crashlytics private constructor() : Action() {
            class LogInfo(
                val className: String,
                val message: String
            ) : Crashlytics() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The read order in CREATOR must match: className first, then message.
                    parcel.writeString(className)
                    parcel.writeString(message)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<LogInfo> =
                        object : Parcelable.Creator<LogInfo> {
                            override fun createFromParcel(parcel: Parcel): LogInfo {
                                return LogInfo(
                                    parcel.readString()!!,
                                    parcel.readString()!!
                                )
                            }

                            override fun newArray(size: Int): Array<LogInfo?> = arrayOfNulls(size)
                        }
                }
            }

            class LogException(
                val throwable: Throwable,
                val additionalInfo: String? = null
            ) : Crashlytics() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Throwable implements Serializable, so the whole exception is written through
                    // Java serialization, including any cause it holds. Every object reachable
                    // from it must be serializable, or the write throws.
                    parcel.writeSerializable(throwable)
                    // additionalInfo may be null. writeString records the null and readString
                    // returns it unchanged.
                    parcel.writeString(additionalInfo)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<LogException> =
                        object : Parcelable.Creator<LogException> {
                            override fun createFromParcel(parcel: Parcel): LogException {
                                return LogException(
                                    parcel.readSerializable() as Throwable,
                                    parcel.readString()
                                )
                            }

                            override fun newArray(size: Int): Array<LogException?> =
                                arrayOfNulls(size)
                        }
                }
            }
        }

        sealed class Login private constructor() : Action() {
            data object UserLogin : Login() {
                @JvmField
                val CREATOR: Parcelable.Creator<UserLogin> =
                    object : Parcelable.Creator<UserLogin> {
                        override fun createFromParcel(parcel: Parcel): UserLogin {
                            // This skips the placeholder int, the same as for the ConsentNotice
                            // objects.
                            parcel.readInt()
                            return UserLogin
                        }

                        override fun newArray(size: Int): Array<UserLogin?> =
                            arrayOfNulls(size)
                    }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            data object UserLogout : Login() {
                @JvmField
                val CREATOR: Parcelable.Creator<UserLogout> =
                    object : Parcelable.Creator<UserLogout> {
                        override fun createFromParcel(parcel: Parcel): UserLogout {
                            parcel.readInt()
                            return UserLogout
                        }

                        override fun newArray(size: Int): Array<UserLogout?> =
                            arrayOfNulls(size)
                    }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            /**
             * The payload is the raw userId as one long. For example, 42L is written and read back
             * as 42L.
             */
            class RegisterSuccess(val userId: Long) : Login() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeLong(userId)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<RegisterSuccess> =
                        object : Parcelable.Creator<RegisterSuccess> {
                            override fun createFromParcel(parcel: Parcel): RegisterSuccess {
                                return RegisterSuccess(parcel.readLong())
                            }

                            override fun newArray(size: Int): Array<RegisterSuccess?> =
                                arrayOfNulls(size)
                        }
                }
            }

            class ChooseLoginMode(val loginMode: String) : Login() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(loginMode)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ChooseLoginMode> =
                        object : Parcelable.Creator<ChooseLoginMode> {
                            override fun createFromParcel(parcel: Parcel): ChooseLoginMode =
                                ChooseLoginMode(parcel.readString()!!)

                            override fun newArray(size: Int): Array<ChooseLoginMode?> =
                                arrayOfNulls(size)
                        }
                }
            }
        }

    }
}
