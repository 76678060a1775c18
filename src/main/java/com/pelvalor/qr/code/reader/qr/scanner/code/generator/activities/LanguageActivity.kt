/*
 * Lists four languages. A tap saves both the locale code and the shown name through mPrefHelper.
 * The search field filters the adapter and shows an empty view when nothing matches. The confirm
 * button hides the keyboard, then opens the home screen in a fresh task and finishes; back only
 * finishes. inputMethodManager and languageAdapter are not set here, so they must be set before
 * onCreate reaches them, or the lateinit access throws.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.LanguageAdapter
import app.databinding.RecyclerListBinding
import app.scanner2.LanguageItem
import app.scanner2.ViewVisibilityHelper
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R

/**
 * The language choice: a list the search field filters. A tap saves the language (its code under
 * "Language", which the locale helpers read, and its name, which the adapter marks); done opens the
 * home screen anew in that language.
 */
class LanguageActivity : LanguageActivityBase() {

    lateinit var inputMethodManager: InputMethodManager
    lateinit var languageAdapter: LanguageAdapter
    lateinit var binding: RecyclerListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        languageAdapter.setLanguages(arrayListOf(
            LanguageItem("English", R.drawable.flag_en, "en"),
            LanguageItem("Español", R.drawable.flag_es, "es"),
            LanguageItem("Français", R.drawable.flag_fr, "fr"),
            LanguageItem("Deutsch", R.drawable.flag_de, "de"),
        )) { item ->
            mPrefHelper.setLanguage(item.code)
            mPrefHelper.putString(mPrefHelper.defaultLanguage, item.name)
        }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = languageAdapter
        binding.searchView.addTextChangedListener { text ->
            languageAdapter.filter(text.toString())
            // itemCount is read right after filter, so detailView shows only when the adapter then
            // reports no rows. For example, a query that matches none of the four languages gives
            // 0 and shows the empty view.
            ViewVisibilityHelper.setVisible(binding.detailView, languageAdapter.itemCount == 0)
        }
        binding.buttonBack.setOnClickListener { onSetup() }
        binding.buttonFilter.setOnClickListener {
            // The keyboard is closed while the search field's window still exists, because the
            // next step finishes this activity.
            inputMethodManager.hideSoftInputFromWindow(binding.searchView.windowToken, 0)
            ViewVisibilityHelper.startsActivity(this, MainHomeLauncherActivity::class.java, true) {
                putExtra("create_app", "1")
                // NEW_TASK together with CLEAR_TASK removes every activity of the current task, so
                // back from the new home screen cannot return to older screens.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
    }

    /**
     * Back closes the screen without opening the home screen. A language already tapped stays
     * saved.
     */
    override fun onSetup() {
        finish()
    }
}
