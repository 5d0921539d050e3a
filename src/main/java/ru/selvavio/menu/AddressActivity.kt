/*
 * Edits an Address and returns it to the caller as the activity result. The address comes from the
 * launching intent on first start and from saved state after recreation, and onSaveInstanceState
 * stores it under the same key. The done button finishes only once street and house are filled in.
 * dadataInit hooks the street field to suggestions from Api.getAddress. The resulting subscription
 * is kept in mStreetDisposable and disposed in onDestroy.
 */
package ru.selvavio.menu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import ru.brisarex.safelyDispose
import ru.braretro.BaseActivity
import ru.selvavio.AppLog
import ru.selvavio.BR
import ru.selvavio.R
import ru.selvavio.api.model.Address
import ru.selvavio.databinding.ActivityAddressBinding
import ru.slartus.dadata.api.Api

class AddressActivity: BaseActivity() {

    private lateinit var mBinding: ActivityAddressBinding
    private var mAddress = Address()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_address)

        if (savedInstanceState == null) {
            // The caller must put an Address under KEY_ADDRESS; the cast does not accept a missing
            // extra.
            mAddress = intent.getSerializableExtra(KEY_ADDRESS) as Address
        }
        savedInstanceState?.let { mAddress = it.getSerializable(KEY_ADDRESS) as Address }
        // Binds this same mAddress instance as the layout's item variable; the done check and the
        // returned result read this instance.
        mBinding.setVariable(BR.item, mAddress)

        val toolbar = findViewById<Toolbar>(R.id.app_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val doneButton = findViewById<AppCompatButton>(R.id.done_button)
        doneButton?.setOnClickListener {
            // Street and house are required; a blank value shows a toast and the activity stays
            // open.
            if(mAddress.street.isNullOrEmpty()) {
                Toast.makeText(this,"Заполните поле 'Улица'",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if(mAddress.house.isNullOrEmpty()) {
                Toast.makeText(this,"Заполните поле 'Дом'",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val resultIntent = Intent()
            resultIntent.putExtra(KEY_ADDRESS, mAddress)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
        dadataInit()
        hideSoftKeyboard()
    }

    private fun dadataInit(){
        val streetView = findViewById<AutoCompleteTextView>(R.id.street_view)

        // streetRequest holds the lookup in flight and streets the last list shown; both are
        // shared across emissions of the chain below.
        var streetRequest: Disposable? = null
        var streets: List<String>? = null
        // Text must be at least three characters long and unchanged for 300 ms before a query is
        // sent. The map is used only for its side effect of starting a request, and the final
        // subscribe() ignores what it emits.
        mStreetDisposable = RxTextView.textChanges(streetView)
                // Убираем начальное значение
                .skip(1)
                // Ждем 300 миллисекунд
                .debounce(300L, TimeUnit.MILLISECONDS)
                // Фильтруем по длине запроса
                .filter { charSequence -> charSequence.length > 2 }
                // Приводим к строке
                .map { it.toString() }
                // Если текст не изменился - не ищем заново
                .distinctUntilChanged()
                // Отправляем запрос на сервер с поисковой фразой
                .map { typedText ->
                    val query = "${getString(R.string.app_city)} $typedText"
                    // Dropping the previous request before starting a new one keeps late results
                    // of an older query from replacing newer suggestions.
                    streetRequest?.safelyDispose()
                    streetRequest = Api.getAddress(getString(R.string.dadata_token), query)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    {
                                        if(it != null){
                                            // Keep distinct, non-null street names; a null
                                            // suggestion list yields an empty list.
                                            val newStreets = it.addressSuggestions
                                                    ?.map{ suggestion -> suggestion.address?.street }
                                                    ?.distinct() ?.filterNotNull() ?: emptyList()
                                            // Skips redrawing when the list is the same as a set.
                                            // Old [A, B] and new [B, A] have equal size and no new
                                            // name missing from the old list, so it returns; new
                                            // [A, C] contains C, so the adapter is updated.
                                            if((newStreets?.size ?: 0) == (streets?.size ?: 0)) {
                                                val hasChanged = newStreets?.any { streets?.contains(it) == false } ?: false
                                                if(!hasChanged) return@subscribe
                                            }
                                            streets = newStreets
                                            // На полученную коллекцию строк устанавливаем подсказки для автокомплита
                                            with(streetView) {
                                                val adapter = ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, streets)
                                                // Filters the new adapter by the current text before
                                                // attaching it, then opens the dropdown without
                                                // waiting for another keystroke.
                                                adapter.filter.filter(text)
                                                this.setAdapter(adapter)
                                                showDropDown()
                                            }
                                        }
                                    }, {
                                // Lookup errors are only logged; the previous suggestions stay in
                                // place.
                                AppLog.e(it)
                            }
                            )


                }
                // Подключаем Rx
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .doOnDispose { streetRequest?.safelyDispose() }
                .subscribe()
    }

    /**
     * Holds the text-change chain; its doOnDispose also disposes the request in flight, so one
     * dispose stops both.
     */
    private var mStreetDisposable: Disposable? = null

    override fun onDestroy() {
        super.onDestroy()
        mStreetDisposable?.safelyDispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_ADDRESS, mAddress)
    }

    companion object {

        const val KEY_ADDRESS = "KEY_ADDRESS"

    }
}
