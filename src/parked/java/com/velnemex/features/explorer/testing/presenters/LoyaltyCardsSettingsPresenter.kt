package com.velnemex.features.explorer.testing.presenters

import android.graphics.Color
import android.util.Log
import android.view.View

import com.google.gson.GsonBuilder
import com.velnemex.data.service.local.cache.DataResult
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.loyaltycards.LoyaltyCardsManagerMock
import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCardCreation
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCardProgram
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCard
import com.velnemex.core.models.entities.loyaltycards.LoyaltyProgramCreation
import com.velnemex.core.models.entities.ui.ColorInt
import com.velnemex.core.services.loyaltycards.LoyaltyCardsService
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.commons.presenters.IMenuView
import com.velnemex.features.explorer.testing.presenters.views.ILoyaltyCardsSettingsView
import com.velnemex.features.loyaltycards.AddMode
import com.velnemex.features.loyaltycards.service.LoyaltyCardPost
import com.velnemex.features.loyaltycards.service.LoyaltyProgramInput

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Debug presenter for the loyalty cards screens. Each section groups buttons that open a screen,
 * show a sample or call an endpoint and print the result.
 */
class LoyaltyCardsSettingsPresenter(view: ILoyaltyCardsSettingsView) : BasePresenter<ILoyaltyCardsSettingsView>() {

    init {
        // mView is assigned at construction so it is set before onViewCreated builds the menu.
        mView = view
    }

    /**
     * The menu is built once, when the view is created, and handed to the view in one call.
     */
    override fun onViewCreated() {
        super.onViewCreated()

        val buttons = prepareButtons()
        mView.showContent(buttons)
    }

    /**
     * Sections are added in the order they should appear, and each button's action runs only when
     * it is clicked.
     */
    private fun prepareButtons(): List<IMenuView.SectionData> {
        val sections: MutableList<IMenuView.SectionData> = mutableListOf()

        sections.add(IMenuView.SectionData().apply {
            title = "Loyalty program list"
            menuList = listOf(IMenuView.MenuButtonData().apply {
                title = "Screen"
                onClickListener = View.OnClickListener {
                    mView.showLoyaltyProgramListScreen()
                }
            })
        })

        sections.add(IMenuView.SectionData().apply {
            title = "Unknown program"
            menuList = listOf(IMenuView.MenuButtonData().apply {
                title = "Alert"
                onClickListener = View.OnClickListener {
                    mView.showUnknownProgramAlert()
                }
            })
        })

        sections.add(IMenuView.SectionData().apply {
            title = "Scan"
            menuList = listOf(
                IMenuView.MenuButtonData().apply {
                    title = "Scan"
                    onClickListener = View.OnClickListener {
                        mView.showScan()
                    }
                }
            )
        })

        sections.add(IMenuView.SectionData().apply {
            title = "Cards list"
            menuList = listOf(
                IMenuView.MenuButtonData().apply {
                    title = "Open with no data"
                    onClickListener = View.OnClickListener {
                        // An empty list opens the cards list in its no-data state.
                        mView.showMockCase(listOf())
                    }
                },
                IMenuView.MenuButtonData().apply {
                    title = "Open with mocked data"
                    onClickListener = View.OnClickListener {
                        // Uses a fresh LoyaltyCardsManagerMock, not the application manager, so
                        // this case never reads real cards.
                        LoyaltyCardsManagerMock().getLoyaltyCardList()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap {
                                // Obsolete data is shown just like Present data. Only an Error
                                // result is held back.
                                when (it) {
                                    is DataResult.Present<List<LoyaltyCard>> -> Observable.just(it.value)
                                    is DataResult.Obsolete<List<LoyaltyCard>> -> Observable.just(it.value)
                                    is DataResult.Error -> {
                                        // The error is logged and replaced by an empty stream, so
                                        // onNext never runs and the view keeps what it showed
                                        // before.
                                        Log.d("panda", it.error.localizedMessage)
                                        Observable.empty()
                                    }
                                }
                            }
                            .subscribeBy(onError = {
                                it.printStackTrace()
                            }, onNext = { loyaltyCards ->
                                mView.showMockCase(loyaltyCards)
                            })
                    }
                },
                IMenuView.MenuButtonData().apply {
                    title = "Open with real data"
                    onClickListener = View.OnClickListener {
                        mView.showRealCase()
                    }
                })
        })

        sections.add(IMenuView.SectionData().apply {
            title = "Endpoints"
            menuList = listOf<IMenuView.MenuButtonData>(
                IMenuView.MenuButtonData().apply {
                    title = "GET /loyalty_cards"
                    onClickListener = View.OnClickListener {
                        // The service is created on each click with the access token read at that
                        // moment. A token changed between clicks is therefore picked up.
                        LoyaltyCardsService(ApplicationStore.getInstance().userStore.accessToken)
                            .getLoyaltyCards()
                            .subscribeOn(Schedulers.io())
                            .map {
                                // The result is turned into pretty-printed JSON before observeOn,
                                // so Gson runs on the io scheduler and the main thread only
                                // receives the finished string.
                                val builder = GsonBuilder()
                                builder.setPrettyPrinting()
                                builder.create().toJson(it)
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = {
                                    it.printStackTrace()
                                    mView.showText(it.toString())
                                },
                                onSuccess = { json ->
                                    mView.showText(json)
                                }
                            )
                            .addTo(mCompositeDisposable)
                    }
                },
                IMenuView.MenuButtonData().apply {
                    title = "GET /loyalty_programs"
                    onClickListener = View.OnClickListener {
                        LoyaltyCardsService(ApplicationStore.getInstance().userStore.accessToken)
                            .getLoyaltyPrograms()
                            .subscribeOn(Schedulers.io())
                            .map {
                                // Same conversion as the cards endpoint: JSON is built on the io
                                // scheduler and shown as raw text.
                                val builder = GsonBuilder()
                                builder.setPrettyPrinting()
                                builder.create().toJson(it)
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = {
                                    it.printStackTrace()
                                    mView.showText(it.toString())
                                },
                                onSuccess = { json ->
                                    mView.showText(json)
                                }
                            )
                            .addTo(mCompositeDisposable)
                    }
                },
                IMenuView.MenuButtonData().apply {
                    title = "POST /loyalty_cards Existing"
                    onClickListener = View.OnClickListener {
                        // Creates a card linked to an existing program given by its id, marked as
                        // added manually. The card or the error is printed as plain text.
                        ApplicationManager.getInstance().loyaltyCardsManager
                            .createLoyaltyCard(
                                LoyaltyCardPost(
                                    "9771473968012",
                                    BarcodeType.EAN_13,
                                    LoyaltyProgramInput.Existing(4)
                                ),
                                AddMode.MANUAL,
                                "Auchan"
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = {
                                    it.printStackTrace()
                                    mView.showText(it.toString())
                                },
                                onSuccess = {
                                    mView.showText(it.toString())
                                }
                            )
                            .addTo(mCompositeDisposable)
                    }
                },
                IMenuView.MenuButtonData().apply {
                    title = "POST /loyalty_cards Custom"
                    onClickListener = View.OnClickListener {
                        // Creates a card with a custom program built from a name and a color,
                        // marked as added by scan. The same name is also passed as the last
                        // argument.
                        ApplicationManager.getInstance().loyaltyCardsManager
                            .createLoyaltyCard(
                                LoyaltyCardPost(
                                    "9771473968012",
                                    BarcodeType.EAN_13,
                                    LoyaltyProgramInput.Custom(
                                        "Chez Nadia : Spécialités Marocaines",
                                        ColorInt(Color.parseColor("#FF006442"))
                                    )
                                ),
                                AddMode.SCAN,
                                "Chez Nadia : Spécialités Marocaines"
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = { t ->
                                    t.printStackTrace()
                                    mView.showText(t.toString())
                                },
                                onSuccess = { card ->
                                    mView.showText(card.toString())
                                }
                            )
                            .addTo(mCompositeDisposable)
                    }
                },
                IMenuView.MenuButtonData().apply {
                    title = "DELETE /loyalty_cards/{id}"
                    onClickListener = View.OnClickListener {
                        ApplicationManager.getInstance().loyaltyCardsManager
                            .getLoyaltyCardList()
                            .subscribeOn(Schedulers.io())
                            .flatMap {
                                // Unlike the mocked-data button, an Error result is turned into an
                                // error signal here. It skips the delete and reaches onError,
                                // which shows it as text.
                                when (it) {
                                    is DataResult.Present<List<LoyaltyCard>> -> Observable.just(it.value)
                                    is DataResult.Obsolete<List<LoyaltyCard>> -> Observable.just(it.value)
                                    is DataResult.Error -> Observable.error(it.error)
                                }
                            }
                            .take(1)
                            .flatMapMaybe {
                                // An empty list shows the message and emits nothing, so no delete
                                // request is made for that emission.
                                if (it.isEmpty()) {
                                    mView.showText("No Loyalty card to delete")
                                    Maybe.empty()
                                } else {
                                    // The card deleted is always the first one in the list the
                                    // manager returns.
                                    Maybe.just(it[0].id)
                                }
                            }
                            .switchIfEmpty { mView.showText("No Loyalty card to delete") }
                            .observeOn(AndroidSchedulers.mainThread())
                            .observeOn(Schedulers.io())
                            .flatMapCompletable { loyaltyCardId ->
                                ApplicationManager.getInstance().loyaltyCardsManager
                                    .deleteLoyaltyCard(loyaltyCardId)
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = { t ->
                                    t.printStackTrace()
                                    mView.showText(t.toString())
                                },
                                onComplete = {
                                    mView.showText("Carte supprimée")
                                }
                            )
                            .addTo(mCompositeDisposable)
                    }
                },
                IMenuView.MenuButtonData().apply {
                    title = "POST me/loyalty_cards/matching"
                    onClickListener = View.OnClickListener {
                        // The call returns a Maybe: onSuccess carries the matching program, and
                        // onComplete with no value means no program matched the barcode.
                        ApplicationManager.getInstance().loyaltyCardsManager
                            .getMatchingLoyaltyProgram("4242421234567", BarcodeType.EAN_13)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = { t ->
                                    t.printStackTrace()
                                    mView.showText(t.toString())
                                },
                                onComplete = {
                                    mView.showText("No loyalty program matching :(")
                                },
                                onSuccess = {
                                    mView.showText(it.toString())
                                }
                            )
                            .addTo(mCompositeDisposable)
                    }
                }
            )
        })

        sections.add(IMenuView.SectionData().apply {
            title = "Card view"
            menuList = listOf(IMenuView.MenuButtonData().apply {
                title = "Card view"
                onClickListener = View.OnClickListener {
                    mView.showCardViewSamples()
                }
            })
        })

        sections.add(IMenuView.SectionData().apply {
            title = "Card full screen"
            menuList = listOf(
                IMenuView.MenuButtonData().apply {
                    // Both full-screen samples use the same card number and program; only the
                    // barcode type differs. A 19-digit number suits CODE_128, which has no fixed
                    // length.
                    title = "1D Barcode + No logo"
                    onClickListener = View.OnClickListener {
                        mView.showCardFullScreen(
                            LoyaltyCard(
                                0,
                                "9135720000685882635",
                                BarcodeType.CODE_128,
                                LoyaltyCardProgram(
                                    null,
                                    "Chez la bande à Gaston",
                                    ColorInt(Color.parseColor("#FF0058A4")),
                                    null
                                )
                            )
                        )
                    }
                },
                IMenuView.MenuButtonData().apply {
                    title = "QrCode + logo"
                    onClickListener = View.OnClickListener {
                        mView.showCardFullScreen(
                            LoyaltyCard(
                                0,
                                "9135720000685882635",
                                BarcodeType.QR_CODE,
                                LoyaltyCardProgram(
                                    null,
                                    "Chez la bande à Gaston",
                                    ColorInt(Color.parseColor("#FF0058A4")),
                                    null
                                )
                            )
                        )
                    }
                })
        })

        sections.add(IMenuView.SectionData().apply {
            title = "Pop up"
            menuList = listOf(IMenuView.MenuButtonData().apply {
                title = "Stopping process pop up"
                onClickListener = View.OnClickListener {
                    mView.showCancelProcessPopUp()
                }
            })
        })

        sections.add(IMenuView.SectionData().apply {
            title = "Confirmation page"
            menuList = listOf(IMenuView.MenuButtonData().apply {
                title = "Confirmation screen"
                onClickListener = View.OnClickListener {
                    mView.showConfirmationScreen()
                }
            })
        })

        sections.add(IMenuView.SectionData().apply {
            title = "Check screens"
            // The check screen samples differ in one input at a time: barcode type (1D vs 2D) or
            // program kind (Custom vs Existing).
            menuList = listOf(
                IMenuView.MenuButtonData().apply {
                    title = "1D barcode"
                    onClickListener = View.OnClickListener {
                        mView.showCheckScreen(
                            LoyaltyCardCreation(
                                "9771473968012",
                                BarcodeType.EAN_13,
                                LoyaltyProgramCreation.Custom(
                                    "Chez la team Android",
                                    ColorInt(Color.parseColor("#FF0058A4"))
                                )
                            )
                        )
                    }
                },
                IMenuView.MenuButtonData().apply {
                    title = "2D barcode"
                    onClickListener = View.OnClickListener {
                        mView.showCheckScreen(
                            LoyaltyCardCreation(
                                "9771473968012",
                                BarcodeType.QR_CODE,
                                LoyaltyProgramCreation.Custom(
                                    "Chez la team Android",
                                    ColorInt(Color.parseColor("#FF0058A4"))
                                )
                            )
                        )
                    }
                },
                IMenuView.MenuButtonData().apply {
                    // Only this sample uses an Existing program with a logo URL. The text header
                    // sample below uses a Custom program with a name instead.
                    title = "Header with logo"
                    onClickListener = View.OnClickListener {
                        mView.showCheckScreen(
                            LoyaltyCardCreation(
                                "9771473968012",
                                BarcodeType.EAN_13,
                                LoyaltyProgramCreation.Existing(
                                    "Carrefour",
                                    ColorInt(Color.parseColor("#FF0058A4")),
                                    0,
                                    "http://content-sandbox.example/public/loyalty_cards/logos/carrefour.png"
                                )
                            )
                        )
                    }
                },
                IMenuView.MenuButtonData().apply {
                    title = "Header with text"
                    onClickListener = View.OnClickListener {
                        mView.showCheckScreen(
                            LoyaltyCardCreation(
                                "9771473968012",
                                BarcodeType.EAN_13,
                                LoyaltyProgramCreation.Custom(
                                    "Chez la team Android",
                                    ColorInt(Color.parseColor("#FF0058A4"))
                                )
                            )
                        )
                    }
                })
        })

        return sections
    }

}
