/*
 * Builds a developer test menu for loyalty cards as a list of titled sections, each holding
 * buttons. Each button either opens a screen on the view with hard-coded sample data or calls a
 * loyalty endpoint and prints the result as text. onViewCreated builds the whole list once through
 * prepareButtons and hands it to the view, so no request runs until a button is pressed. Requests
 * use RxJava: work is subscribed on the io scheduler and results are observed on the Android main
 * thread before they reach the view. Every endpoint button adds its subscription to the inherited
 * compositeDisposable and prints errors both to the log and on screen.
 */
package com.velnemex.features.explorer.testing.presenters

import android.graphics.Color
import android.util.Log
import android.view.View

import com.google.gson.GsonBuilder
import com.velnemex.data.service.local.cache.DataResult
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.loyaltycards.LoyaltyCardsManagerMock
import com.velnemex.data.model.api.BarcodeType
import com.velnemex.data.model.api.LoyaltyCardCreation
import com.velnemex.data.model.api.LoyaltyCardProgram
import com.velnemex.data.model.api.LoyaltyCard
import com.velnemex.data.model.api.LoyaltyProgramCreation
import com.velnemex.core.models.entities.ui.ColorInt
import com.velnemex.data.service.remote.apiService.LoyaltyCardsServiceContract
import com.velnemex.ui.shared.base.BasePresenter
import com.velnemex.ui.shared.model.MenuData
import com.velnemex.ui.shared.model.SectionData
import com.velnemex.features.explorer.testing.presenters.views.ILoyaltyCardsSettingsView
import com.velnemex.ui.feature.loyaltyCard.model.AddMode
import com.velnemex.data.model.api.LoyaltyCardPost
import com.velnemex.data.model.api.LoyaltyProgramInput

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Takes its view and the loyalty cards service. The injected service is used only by the two GET
 * buttons; the POST, DELETE and matching buttons go through the application-wide
 * loyaltyCardsManager instead.
 */
class LoyaltyCardsSettingsPresenter(
    view: ILoyaltyCardsSettingsView,
    private val loyaltyCardsService: LoyaltyCardsServiceContract
) : BasePresenter<ILoyaltyCardsSettingsView>(view) {

    override fun onViewCreated() {
        super.onViewCreated()

        // The sections appear in the order prepareButtons adds them, and the list is built again
        // on every view creation.
        val buttons = prepareButtons()
        view.showContent(buttons)
    }

    /**
     * Returns ten sections in a fixed order. Each menuList is an Observable.just of a ready list,
     * so it emits that single list and completes with no loading step. Building the list runs none
     * of the listeners; their work only starts on click.
     */
    private fun prepareButtons(): List<SectionData> {
        val sections: MutableList<SectionData> = mutableListOf()

        // Single-button sections like this one only forward the click to a navigation method of
        // the view, passing no data.
        sections.add(SectionData().apply {
            title = "Loyalty program list"
            menuList = Observable.just(listOf(MenuData.MenuButtonData().apply {
                title = "Screen"
                onClickListener = View.OnClickListener {
                    view.showLoyaltyProgramListScreen()
                }
            }))
        })

        sections.add(SectionData().apply {
            title = "Unknown program"
            menuList = Observable.just(listOf(MenuData.MenuButtonData().apply {
                title = "Alert"
                onClickListener = View.OnClickListener {
                    view.showUnknownProgramAlert()
                }
            }))
        })

        sections.add(SectionData().apply {
            title = "Scan"
            menuList = Observable.just(listOf(
                MenuData.MenuButtonData().apply {
                    title = "Scan"
                    onClickListener = View.OnClickListener {
                        view.showScan()
                    }
                }
            ))
        })

        sections.add(SectionData().apply {
            title = "Cards list"
            menuList = Observable.just(listOf(
                MenuData.MenuButtonData().apply {
                    title = "Open with no data"
                    onClickListener = View.OnClickListener {
                        // An empty list opens the cards list in its no-data state without querying
                        // any source.
                        view.showMockCase(listOf())
                    }
                },
                MenuData.MenuButtonData().apply {
                    title = "Open with mocked data"
                    onClickListener = View.OnClickListener {
                        // Reads samples from a new mock manager instance, not the application-wide
                        // manager, and converts them to the current card model before display.
                        LoyaltyCardsManagerMock().getLoyaltyCardList()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap {
                                // This when runs on the main thread because it follows observeOn.
                                // Fresh and obsolete cache results are treated alike, each entity
                                // mapped through toCurrent. An error result is logged and turned
                                // into an empty stream, so neither showMockCase nor onError runs
                                // for it.
                                when (it) {
                                    is DataResult.Present -> Observable.just(it.value.map { card -> card.toCurrent() })
                                    is DataResult.Obsolete -> Observable.just(it.value.map { card -> card.toCurrent() })
                                    is DataResult.Error -> {
                                        Log.d("panda", it.error.localizedMessage)
                                        Observable.empty()
                                    }
                                }
                            }
                            .subscribeBy(onError = {
                                it.printStackTrace()
                            }, onNext = { loyaltyCards ->
                                view.showMockCase(loyaltyCards)
                            })
                    }
                },
                MenuData.MenuButtonData().apply {
                    title = "Open with real data"
                    onClickListener = View.OnClickListener {
                        view.showRealCase()
                    }
                }))
        })

        sections.add(SectionData().apply {
            title = "Endpoints"
            menuList = Observable.just(listOf<MenuData.MenuButtonData>(
                MenuData.MenuButtonData().apply {
                    title = "GET /loyalty_cards"
                    onClickListener = View.OnClickListener {
                        // Calls the injected service directly, with no manager in between, and
                        // shows the raw response as JSON text.
                        loyaltyCardsService
                            .getLoyaltyCards()
                            .subscribeOn(Schedulers.io())
                            .map {
                                // The map sits before observeOn, so pretty-printed Gson
                                // serialization runs on the io thread and only the finished string
                                // crosses to the main thread. A new builder is created on each
                                // click.
                                val builder = GsonBuilder()
                                builder.setPrettyPrinting()
                                builder.create().toJson(it)
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = {
                                    it.printStackTrace()
                                    view.showText(it.toString())
                                },
                                onSuccess = { json ->
                                    view.showText(json)
                                }
                            )
                            .addTo(compositeDisposable)
                    }
                },
                MenuData.MenuButtonData().apply {
                    title = "GET /loyalty_programs"
                    onClickListener = View.OnClickListener {
                        // Uses the same pipeline as the cards button above, applied to the
                        // programs response instead.
                        loyaltyCardsService
                            .getLoyaltyPrograms()
                            .subscribeOn(Schedulers.io())
                            .map {
                                val builder = GsonBuilder()
                                builder.setPrettyPrinting()
                                builder.create().toJson(it)
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = {
                                    it.printStackTrace()
                                    view.showText(it.toString())
                                },
                                onSuccess = { json ->
                                    view.showText(json)
                                }
                            )
                            .addTo(compositeDisposable)
                    }
                },
                MenuData.MenuButtonData().apply {
                    title = "POST /loyalty_cards Existing"
                    onClickListener = View.OnClickListener {
                        // Creates a card through the manager with a fixed code and EAN_13 type.
                        // The program is given as LoyaltyProgramInput.Existing with a numeric
                        // argument rather than described inline. The call also passes
                        // AddMode.MANUAL and a name string, and the created result is shown
                        // through its toString.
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
                                    view.showText(it.toString())
                                },
                                onSuccess = {
                                    view.showText(it.toString())
                                }
                            )
                            .addTo(compositeDisposable)
                    }
                },
                MenuData.MenuButtonData().apply {
                    title = "POST /loyalty_cards Custom"
                    onClickListener = View.OnClickListener {
                        // Has the same request shape as the existing-program button, but the
                        // program is described inline as Custom with a name and a color parsed
                        // from an ARGB hex string. It passes AddMode.SCAN instead of MANUAL.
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
                                    view.showText(t.toString())
                                },
                                onSuccess = { card ->
                                    view.showText(card.toString())
                                }
                            )
                            .addTo(compositeDisposable)
                    }
                },
                MenuData.MenuButtonData().apply {
                    title = "DELETE /loyalty_cards/{id}"
                    onClickListener = View.OnClickListener {
                        // Reads the current card list from the manager and keeps only the first
                        // emitted list. That is the one the take(1) further down lets through, so
                        // later cache emissions cannot start more deletions. It then picks one
                        // card id and deletes that card on the io thread before reporting on the
                        // main thread.
                        ApplicationManager.getInstance().loyaltyCardsManager
                            .getLoyaltyCardList()
                            .subscribeOn(Schedulers.io())
                            .flatMap {
                                // A cache error becomes a stream error, so it ends in onError and
                                // no delete is attempted. Fresh and obsolete lists both pass
                                // through unchanged.
                                when (it) {
                                    is DataResult.Present<List<LoyaltyCard>> -> Observable.just(it.value)
                                    is DataResult.Obsolete<List<LoyaltyCard>> -> Observable.just(it.value)
                                    is DataResult.Error -> Observable.error(it.error)
                                }
                            }
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMapMaybe {
                                // For an empty list, a message is shown and no id is produced.
                                // Otherwise only the first card's id goes on, so each click
                                // deletes at most one card.
                                if (it.isEmpty()) {
                                    view.showText("No Loyalty card to delete")
                                    Maybe.empty()
                                } else {
                                    // This branch only runs for a non-empty list, so index 0
                                    // exists here.
                                    Maybe.just(it[0].id)
                                }
                            }
                            .switchIfEmpty { view.showText("No Loyalty card to delete") }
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
                                    view.showText(t.toString())
                                },
                                onComplete = {
                                    view.showText("Carte supprimée")
                                }
                            )
                            .addTo(compositeDisposable)
                    }
                },
                MenuData.MenuButtonData().apply {
                    title = "POST me/loyalty_cards/matching"
                    onClickListener = View.OnClickListener {
                        // Sends a fixed code and EAN_13 type to the manager. A matching program
                        // arrives through onSuccess and is shown as text, while an empty
                        // completion means no program matched and shows a message instead.
                        ApplicationManager.getInstance().loyaltyCardsManager
                            .getMatchingLoyaltyProgram("4242421234567", BarcodeType.EAN_13)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = { t ->
                                    t.printStackTrace()
                                    view.showText(t.toString())
                                },
                                onComplete = {
                                    view.showText("No loyalty program matching :(")
                                },
                                onSuccess = {
                                    view.showText(it.toString())
                                }
                            )
                            .addTo(compositeDisposable)
                    }
                }
            ))
        })

        sections.add(SectionData().apply {
            title = "Card view"
            menuList = Observable.just(listOf(MenuData.MenuButtonData().apply {
                title = "Card view"
                onClickListener = View.OnClickListener {
                    view.showCardViewSamples()
                }
            }))
        })

        sections.add(SectionData().apply {
            title = "Card full screen"
            menuList = Observable.just(listOf(
                MenuData.MenuButtonData().apply {
                    title = "1D Barcode + No logo"
                    onClickListener = View.OnClickListener {
                        // Both full-screen samples use id 0, the same code and the same program.
                        // Going by the argument order in toCurrent, that program has a null id and
                        // a null logoUrl. The two buttons therefore differ only in barcode type:
                        // CODE_128 here and QR_CODE in the next one.
                        view.showCardFullScreen(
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
                MenuData.MenuButtonData().apply {
                    title = "QrCode + logo"
                    onClickListener = View.OnClickListener {
                        // Despite the button title, this sample also passes a null logoUrl, just
                        // like the previous one.
                        view.showCardFullScreen(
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
                }))
        })

        sections.add(SectionData().apply {
            title = "Pop up"
            menuList = Observable.just(listOf(MenuData.MenuButtonData().apply {
                title = "Stopping process pop up"
                onClickListener = View.OnClickListener {
                    view.showCancelProcessPopUp()
                }
            }))
        })

        sections.add(SectionData().apply {
            title = "Confirmation page"
            menuList = Observable.just(listOf(MenuData.MenuButtonData().apply {
                title = "Confirmation screen"
                onClickListener = View.OnClickListener {
                    view.showConfirmationScreen()
                }
            }))
        })

        sections.add(SectionData().apply {
            title = "Check screens"
            menuList = Observable.just(listOf(
                MenuData.MenuButtonData().apply {
                    title = "1D barcode"
                    onClickListener = View.OnClickListener {
                        // The check-screen samples share the same code and color. This one and the
                        // 2D one differ only in barcode type, and the header-with-text sample
                        // repeats this exact input.
                        view.showCheckScreen(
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
                MenuData.MenuButtonData().apply {
                    title = "2D barcode"
                    onClickListener = View.OnClickListener {
                        // Switching BarcodeType to QR_CODE is the only change from the 1D sample,
                        // so any difference on screen comes from barcode rendering.
                        view.showCheckScreen(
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
                MenuData.MenuButtonData().apply {
                    title = "Header with logo"
                    onClickListener = View.OnClickListener {
                        // This is the only check-screen sample built with
                        // LoyaltyProgramCreation.Existing. That takes a name, a color, a numeric
                        // value set to 0 and a logo URL, whereas Custom takes only a name and a
                        // color.
                        view.showCheckScreen(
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
                MenuData.MenuButtonData().apply {
                    title = "Header with text"
                    onClickListener = View.OnClickListener {
                        // Its input is identical to the 1D barcode sample, so the header it shows
                        // comes from the Custom program having no logo to display.
                        view.showCheckScreen(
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
                }))
        })

        // A fresh mutable list is built on every call and returned in the order the sections were
        // added above.
        return sections
    }

}

/**
 * The sample cards of the mock manager in the form of the current loyalty card model.
 */
private fun com.velnemex.core.models.entities.loyaltycards.LoyaltyCard.toCurrent() = LoyaltyCard(
    id, code, BarcodeType.valueOf(codeType.name),
    LoyaltyCardProgram(program.id, program.name, program.cardColor, program.logoUrl)
)
