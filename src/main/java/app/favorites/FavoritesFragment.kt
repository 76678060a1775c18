/*
 * Shows the favorite QR records, both created and scanned, in one list, lets the user unmark them,
 * and tells the host whether any remain. Each load reads both favorite tables off the main thread
 * and merges them into one list tagged by qrType. It then hands that list back on the main thread
 * to fill the adapter and switch between the list and the not-found view. The shared view model
 * drives the screen: its filter option narrows by title, its refresh signal reloads, its delete
 * value clears all favorites, and its theme signal recolors. hasItems carries the empty state, and
 * changes to it go to the SwitchStateListener host when one was attached.
 */
package app.favorites

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import app.adapter.HistoryAdapter
import app.callbacks.BaseFragment
import app.callbacks.SwitchStateListener
import app.databinding.FragmentFavoritesBinding
import app.locations.LocationsViewModel
import app.model.QrObject
import app.scanner2.ViewVisibilityHelper
import app.toast.showError
import app.toast.showToast
import app.toast.showWarning
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FavoritesFragment : BaseFragment() {

    /**
     * Set in onCreateView and read by the view steps after it, so nothing that touches it may run
     * before the view exists.
     */
    private lateinit var bindingFavFrag: FragmentFavoritesBinding

    @Inject
    lateinit var locsAdapter: HistoryAdapter

    @Inject
    lateinit var locationsViewModel: LocationsViewModel

    // As a Hilt base would: the graph sets the common fields and this fragment's own.
    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as FavoritesFragmentInjector).inject(this)
        }
    }

    /**
     * Full list from the latest load. Filtering always starts from it, so a narrowed list never
     * narrows the next filter.
     */
    private var items = ArrayList<QrObject>()
    // Loads run one at a time, so the list of the latest load is the one put in place last.
    private val loadLock = Mutex()

    /**
     * Whether the screen shows at least one favorite. The paths that change the empty state write
     * it, and onResume reports it again.
     */
    private var hasItems = false

    private var listener: SwitchStateListener? = null

    /**
     * Dark mode puts the title in the divider color over the background color. Light mode puts it
     * in the text color over the divider color. Any other mode sets both to 0, which as an Android
     * color int is fully transparent.
     */
    private fun updateTheme() {
        val binding = bindingFavFrag
        val titleColor: Int
        val bgColor: Int
        when (prefHelper.themeMode) {
            "dark" -> {
                bgColor = backgroundColor
                titleColor = dividerColor
            }

            "light" -> {
                bgColor = dividerColor
                titleColor = textColor
            }

            else -> {
                titleColor = 0
                bgColor = 0
            }
        }
        binding.container.setBackgroundColor(bgColor)
        binding.titleText.setTextColor(titleColor)
        binding.mRecyclerview.adapter = locsAdapter
    }

    /**
     * Shows everything when the option equals the "all" string, else only exact title matches. For
     * example, titles Home, Work and Home with "Home" give two items. A null option matches only
     * items whose title is null.
     */
    private fun filterLocations(str: String?) {
        if (str == getString(R.string.all)) locsAdapter.submitList(items) else {
            val targets = ArrayList<QrObject>()
            for (obj in items) if (obj.title == str) targets.add(obj)
            locsAdapter.submitList(targets)
        }
    }

    /**
     * The emitted value is not used; any emission recolors from the saved theme mode.
     */
    private fun onThemeChanged(it: Int?) {
        updateTheme()
    }

    /**
     * Passes 3 to the adapter's callback and sends the adapter's answer on to
     * onFavoriteToggleResult.
     */
    private fun onToggleFavorite(
        model: QrObject,
        position: Int,
        itemView: View,
        returnCallBack: (Int, (Int) -> Unit) -> Unit
    ) {
        returnCallBack(3) {
            onFavoriteToggleResult(it)
        }
    }

    /**
     * Any nonzero answer counts as items remaining, so 0 gives false and 2 gives true; the result
     * is then reported to the host.
     */
    private fun onFavoriteToggleResult(it: Int) {
        hasItems = (it != 0)
        if (listener != null) listener?.onStateChanged(hasItems)
        else showWarning("not initialized")
    }

    /**
     * Used for the first load. It submits a non-empty list and shows the recycler, or shows the
     * not-found view for an empty one. Unlike showItemsResult, it does not report to the listener
     * itself.
     */
    private fun showLoadedItems(
        binding: FragmentFavoritesBinding,
        objects: ArrayList<QrObject>
    ) {
        hasItems = !objects.isEmpty()
        if (hasItems) {
            locsAdapter.submitList(objects)

            with(binding) {
                with(ViewVisibilityHelper) {
                    ViewVisibilityHelper.show(mRecyclerview)
                    ViewVisibilityHelper.hide(notFound)
                }
            }
        } else with(binding) {
            with(ViewVisibilityHelper) {
                ViewVisibilityHelper.hide(mRecyclerview)
                ViewVisibilityHelper.show(notFound)
            }
        }

    }

    /**
     * Flips the favorite flag in the database: a flag of 1 becomes 0, and any other value becomes
     * 1. Scanned records (qrType 1) are found by content, and created ones by dbId, which must be
     * non-null or the !! throws. The adapter hears 1 or 0 and a toast appears only when at least
     * one row changed. On removal, the adapter's answer goes to onToggleResult.
     */
    private fun onItemClicked(
        model: QrObject,
        position: Int,
        itemView: View,
        returnCallBack: (Int, (Int) -> Unit) -> Unit
    ) {
        lifecycleScope.launch {
            if (model.favoriteFlag != 1) {
                val result = if (model.qrType == 1)
                    getQrFavoriteDao().updateScannedFavouriteByQrString(model.content, 1) else
                    getQrFavoriteDao().updateCreatedFavouriteById(model.dbId!!, 1)
                if (result > 0) {
                    returnCallBack(1) {
                        ignoreResult(
                            it
                        )
                    }
                    showToast(getString(R.string.favorite_added))
                }
            } else {
                val result = if (model.qrType == 1)
                    getQrFavoriteDao().updateScannedFavouriteByQrString(model.content, 0) else
                    getQrFavoriteDao().updateCreatedFavouriteById(model.dbId!!, 0)
                if (result > 0) {
                    showToast(getString(R.string.favorite_removed))
                    returnCallBack(0) {
                        onToggleResult(
                            it
                        )
                    }
                }
            }
        }
    }

    /**
     * An answer of 0 switches to the not-found view and reports an empty list; any other answer
     * leaves the screen unchanged.
     */
    private fun onToggleResult(it: Int) {
        if (it == 0) {

            with(bindingFavFrag) {
                with(ViewVisibilityHelper) {
                    ViewVisibilityHelper.hide(mRecyclerview)
                    ViewVisibilityHelper.show(notFound)
                }
            }

            hasItems = false
            if (listener != null) listener?.onStateChanged(hasItems)
            else showWarning("not initialized")
        }
    }

    private fun ignoreResult(integer: Int) {
    }

    /**
     * Used for reloads. It works like showLoadedItems, except that an empty result is also
     * reported to the listener, while a non-empty one only sets hasItems.
     */
    private fun showItemsResult(binding: FragmentFavoritesBinding, list: ArrayList<QrObject>) {
        hasItems = !list.isEmpty()
        if (hasItems) {
            locsAdapter.submitList(list)

            with(ViewVisibilityHelper) {
                ViewVisibilityHelper.hide(binding.notFound)
                ViewVisibilityHelper.show(binding.mRecyclerview)
            }
        } else with(binding) {
            with(ViewVisibilityHelper) {
                ViewVisibilityHelper.show(notFound)
                ViewVisibilityHelper.hide(mRecyclerview)
            }

            hasItems = false
            if (listener != null) listener?.onStateChanged(false)
            else showWarning("not initialized")
        }
    }

    /**
     * Only the value 2 clears. clearAndReload writes null back, which reaches this observer again
     * and does nothing, so each signal clears once.
     */
    private fun onSelectionChanged(it: Int?) {
        if (it == 2) lifecycleScope.launch {
            clearAndReload()
        }
    }

    private fun onLoadRequested(binding: FragmentFavoritesBinding, it: Int?) {
        loadLocations {
            showItemsResult(binding, it)
        }
    }

    /**
     * Shows and reports the empty state before touching the database, then clears the flags in
     * both tables and resets deleteHistory. An exception from any step is caught and shown as an
     * error instead of ending the coroutine.
     */
    private suspend fun clearAndReload() {
        try {
            bindingFavFrag.run {
                with(ViewVisibilityHelper) {
                    ViewVisibilityHelper.show(notFound); ViewVisibilityHelper.hide(mRecyclerview)
                }
            }
            hasItems = false
            if (listener != null) listener?.onStateChanged(hasItems)
            else showWarning("not initialized")

            getQrFavoriteDao().updateCreatedFavourite("1", 0)
            getQrFavoriteDao().updateScannedFavourite("1", 0)

            viewModel.deleteHistory.value = null

            showToast(getString(R.string.data_refreshed))
        } catch (ex: Exception) {
            showError(hostActivity, "on error: $ex")
        }
    }

    /**
     * onLoaded is called once per load, on the main thread, with the merged list.
     */
    private fun loadLocations(onLoaded: (ArrayList<QrObject>) -> Unit) {
        // Bound to the view: a load still running when the view goes is cancelled with it.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { loadLock.withLock { loadLists(onLoaded) } }
    }

    /**
     * Created favorites are read first, so they lead the list; with 2 created and 3 scanned, the
     * list holds 5 items and the first 2 have qrType 0. The qrType set here (0 for created, 1 for
     * scanned) is what onItemClicked uses to pick its update query.
     */
    private suspend fun loadLists(onLoaded: (ArrayList<QrObject>) -> Unit) {
        val favorites = getQrFavoriteDao().getFavouriteCreated()
        val localItems = getQrFavoriteDao().getFavouriteScanned()

        // Each load fills a list of its own and puts it in place on the main thread, where filtering
        // reads it, so later filtering works on the latest load only.
        val loaded = ArrayList<QrObject>()
        if (favorites.isNotEmpty()) {
            for (oneResponse in favorites) {

                loaded.add(
                    QrObject(
                        favoriteFlag = oneResponse.favoriteFlag,
                        dbId = oneResponse.dbId,
                        latitude = oneResponse.latitude,
                        longitude = oneResponse.longitude,
                        title = oneResponse.title,
                        date = oneResponse.date,
                        time = oneResponse.time,
                        content = oneResponse.content,
                        qrType = 0
                    )
                )
            }
        }
        if (localItems.isNotEmpty()) {
            for (oneResponse in localItems) {

                loaded.add(
                    QrObject(
                        favoriteFlag = oneResponse.favoriteFlag,
                        dbId = oneResponse.dbId,
                        latitude = oneResponse.latitude,
                        longitude = oneResponse.longitude,
                        title = oneResponse.title,
                        date = oneResponse.date,
                        time = oneResponse.time,
                        content = oneResponse.content,
                        qrType = 1
                    )
                )
            }
        }
        // items is replaced rather than appended to, and onLoaded receives that same list.
        withContext(Dispatchers.Main) { items = loaded; onLoaded(items) }
    }

    /**
     * Reports hasItems 120 ms after every resume, so the host also gets the state when coming back
     * to this screen.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            delay(120)
            if (listener != null) listener?.onStateChanged(hasItems)
            else showWarning("not initialized")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and without attaching to container; the
        // fragment framework adds the returned root.
        bindingFavFrag = FragmentFavoritesBinding.inflate(layoutInflater)
        return bindingFavFrag.root
    }


    /**
     * The first load starts only after the adapter is on the recycler, and its result goes through
     * showLoadedItems. locsAdapter is given two callbacks in turn, the toggle one and then the
     * click one. The observers use viewLifecycleOwner, so they stop with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.historyFilterOption.observe(viewLifecycleOwner) { filterLocations(it) }

        val binding = bindingFavFrag
        locsAdapter.selectPosition(0, true)
        locsAdapter.attachCallback { model, position, itemView, returnCallBack ->
            onToggleFavorite(model, position, itemView, returnCallBack)
        }

        binding.mRecyclerview.apply {
            layoutManager = LinearLayoutManager(this@FavoritesFragment.context)
            itemAnimator = DefaultItemAnimator()
            adapter = locsAdapter
        }
        loadLocations { showLoadedItems(binding, it) }
        locsAdapter.attachCallback { model, position, itemView, returnCallBack ->
            onItemClicked(model, position, itemView, returnCallBack)
        }

        // If refreshSignal already holds a value, LiveData delivers it once the view starts, which
        // begins a second load; loadLock makes it wait for the first.
        viewModel.refreshSignal.observe(viewLifecycleOwner) { onLoadRequested(binding, it) }
        viewModel.deleteHistory.observe(viewLifecycleOwner) { onSelectionChanged(it) }

        updateTheme()
        viewModel.themeChanged.observe(viewLifecycleOwner) { onThemeChanged(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not a SwitchStateListener makes the cast throw, and the exception is
            // swallowed. listener then stays null, and every state report shows a "not
            // initialized" warning instead.
            listener = context as SwitchStateListener
        } catch (_: Exception) {
        }
    }
}
