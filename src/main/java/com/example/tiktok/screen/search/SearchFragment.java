/*
 * Search screen: a text field whose query goes to SearchViewModel, a result list drawn by
 * SearchTiktokAdapter, and empty, progress and result views switched by the ViewModel's screen
 * state. The constructor wires the ViewModel and the adapter as Lazy values. onViewCreated then
 * sets up clicks, the list and the input before observing the ViewModel's LiveData with the view
 * lifecycle. Row actions reach onVideoClicked, onAudioClicked and onMoreClicked, which navigate
 * through AppNavigator. The binding exists only between onCreateView and onDestroyView.
 */
package com.example.tiktok.screen.search;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpersKt;
import app.ui.common.ViewBindingAdapters;

import com.example.tiktok.databinding.FragmentSearchBinding;
import com.example.tiktok.screen.BaseFragment;
import com.example.tiktok.screen.search.result.SearchTiktokAdapter;

import state.ScreenState;

import model.DownloadInfo;

import listener.ResultListeners;
import navigation.AppNavigator;

import java.util.List;

import kotlin.LazyKt;

import app.ui.ClickBinder;

public final class SearchFragment extends BaseFragment implements View.OnClickListener {
    private FragmentSearchBinding _binding;
    /**
     * Resolves SearchViewModel on first access; it is built in the constructor from the provider
     * classes in this package.
     */
    private final Lazy viewModelDelegate;
    /**
     * Creates the result adapter on first use, with listeners that hold this fragment.
     */
    private final Lazy searchAdapterDelegate;

    @Override
    public void onClick(View v) {
        // A null view yields a null id and matches neither button, so nothing happens.
        Integer viewId;
        if (v != null) {
            viewId = v.getId();
        } else {
            viewId = null;
        }
        // Clear-text empties the field, which in turn fires onTextChanged and re-runs the search
        // with an empty query. Back pops the navigation stack.
        int clearTextId = this.getBinding().clearText.getId();
        if (viewId == null || viewId.intValue() != clearTextId) {
            int backId = this.getBinding().back.getId();
            if (viewId != null && viewId.intValue() == backId) {
                FragmentKt.findNavController(this).popBackStack();
            }
        } else {
            this.getBinding().edtTxt.setText("");
        }
    }

    final void onVideoClicked(DownloadInfo data) {
        Context ctx = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
        // Videos open through a Context-based call, while audio and more use the navigation
        // controller.
        AppNavigator.openVideo(ctx, data.id);
    }

    final void onAudioClicked(DownloadInfo data) {
        AppNavigator.openAudio(FragmentKt.findNavController(this), data.id, true);
    }

    final void onMoreClicked(DownloadInfo data) {
        // Audio items skip the more screen and open the audio screen with false as the third
        // argument, where a direct audio click passes true.
        if (!data.isAudio) {
            AppNavigator.openMore(FragmentKt.findNavController(this), data.id);
        } else {
            AppNavigator.openAudio(FragmentKt.findNavController(this), data.id, false);
        }
    }

    private final SearchViewModel getViewModel() {
        return (SearchViewModel)this.viewModelDelegate.getValue();
    }

    private final SearchTiktokAdapter getSearchAdapter() {
        return (SearchTiktokAdapter)this.searchAdapterDelegate.getValue();
    }

    private final String getTextEdt() {
        CharSequence text = (CharSequence)this.getBinding().edtTxt.getText().toString();
        // Trims surrounding whitespace, so a field holding only spaces counts as empty for the
        // clear button and for searches started from the keyboard.
        return StringsKt.trim(text).toString();
    }

    private final void initInput() {
        AppCompatEditText edtTxt = this.getBinding().edtTxt;
        // Posted, so it runs after the current view setup finishes rather than inside
        // onViewCreated.
        edtTxt.post(() -> {
            showKeyboard(edtTxt);
        });
        edtTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an emptied field triggers a search here: it searches with an empty query
                // and refocuses the field. Non-empty typing does not search until the keyboard
                // action.
                if (s == null || s.length() == 0) {
                    SearchViewModel viewModel = SearchFragment.this.getViewModel();
                    String query;
                    if (s == null || (query = s.toString()) == null) {
                        query = "";
                    }

                    viewModel.search(query);
                    Intrinsics.checkNotNullExpressionValue(edtTxt, "");
                    AppHelpersKt.focusAndShowKeyboard((EditText)edtTxt);
                }

                // Runs on every change. The clear button shows only while the trimmed text is
                // non-empty, so "  " hides it.
                AppCompatImageView clearText = SearchFragment.this.getBinding().clearText;
                Intrinsics.checkNotNullExpressionValue(clearText, "binding.clearText");
                ViewBindingAdapters.bindVisibleIf((View)clearText, SearchFragment.this.getTextEdt().length() > 0);
            }
        });
        edtTxt.setOnEditorActionListener((TextView.OnEditorActionListener)(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 6 is EditorInfo.IME_ACTION_DONE
                if (actionId == 6) {
                    // Rewrites the field with the trimmed text, then searches for it.
                    SearchFragment.this.search(SearchFragment.this.getTextEdt());
                    return true;
                } else {
                    return false;
                }
            }

        }));
    }

    private final void initRecycleView() {
        RecyclerView rvResult = this.getBinding().rvResult;
        rvResult.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this.requireContext())));
        rvResult.setHasFixedSize(true);
        rvResult.setAdapter((RecyclerView.Adapter)this.getSearchAdapter());
    }

    private final void observer() {
        SearchViewModel viewModel = this.getViewModel();
        // Observing with the view lifecycle owner stops updates after onDestroyView, when
        // getBinding would throw.
        viewModel.getStateScreen().observe(this.getViewLifecycleOwner(), state -> applyScreenState(this, (ScreenState)state));
        viewModel.getData().observe(this.getViewLifecycleOwner(), list -> submitSearchResults(this, (List)list));
    }

    private static final void showKeyboard(AppCompatEditText editText) {
        Intrinsics.checkNotNullParameter(editText, "$this_with");
        AppHelpersKt.focusAndShowKeyboard((EditText)editText);
    }

    /**
     * Exactly one of the empty, progress and result views is shown for EMPTY, LOADING and VALUES;
     * any other state hides all three.
     */
    private static final void applyScreenState(SearchFragment fragment, ScreenState state) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ConstraintLayout ctEmpty = fragment.getBinding().ctEmpty;
        Intrinsics.checkNotNullExpressionValue(ctEmpty, "binding.ctEmpty");
        ViewBindingAdapters.bindVisibleIf((View)ctEmpty, state == ScreenState.EMPTY);
        ProgressBar progress = fragment.getBinding().progress;
        Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
        ViewBindingAdapters.bindVisibleIf((View)progress, state == ScreenState.LOADING);
        RecyclerView rvResult = fragment.getBinding().rvResult;
        Intrinsics.checkNotNullExpressionValue(rvResult, "binding.rvResult");
        ViewBindingAdapters.bindVisibleIf((View)rvResult, state == ScreenState.VALUES);
    }

    private final void initViews() {
        ClickBinder.bind(this, this.getBinding().back, this.getBinding().clearText);
        this.initRecycleView();
        this.initInput();
    }

    private final void search(String data) {
        AppCompatEditText edtTxt = this.getBinding().edtTxt;
        // Setting the text fires the TextWatcher, which for empty data also runs a search.
        edtTxt.setText((CharSequence)data);
        // Puts the cursor after the trimmed text. The only caller passes already trimmed text, so
        // this is the end of the field.
        edtTxt.setSelection(this.getTextEdt().length());
        this.getViewModel().search(data);
    }

    private static final void submitSearchResults(SearchFragment fragment, List list) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getSearchAdapter().submitList(list);
    }

    /**
     * Throws if used before onCreateView or after onDestroyView, when _binding is null.
     */
    public final FragmentSearchBinding getBinding() {
        FragmentSearchBinding binding = this._binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this._binding = FragmentSearchBinding.inflate(inflater, container, false);
        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter outlives the view through its Lazy, so it is detached here before the
        // binding is dropped. This must run before _binding is set to null, or getBinding would
        // throw.
        this.getBinding().rvResult.setAdapter(null);
        this._binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.initViews();
        this.observer();
    }

    public SearchFragment() {
        // The factory comes from ViewModelFactoryProvider, which builds a SearchViewModelFactory
        // from the application.
        Function0 factoryProducer = ViewModelFactoryProvider.INSTANCE;
        // The owner is this fragment, so the ViewModel lives in the fragment's own store. The one
        // Lazy is shared by the store, extras and factory providers, so all of them resolve the
        // same owner.
        Function0 ownerProducer = (Function0)(new FragmentProvider(this));
        final Lazy delegateKt = LazyKt.lazy(new OwnerProvider(ownerProducer));
        Function0 viewModelsKt = (Function0)(new ViewModelStoreProvider(delegateKt));
        Function0 extrasProducer = (Function0)(new CreationExtrasProvider(delegateKt));
        // createViewModelLazy defers creation until getViewModel first reads the value.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchViewModel.class), viewModelsKt, extrasProducer, (Function0)(factoryProducer == null ? new FactoryProvider(this, delegateKt) : factoryProducer));

        final class SearchAdapterProvider extends Lambda implements Function0 {
            SearchAdapterProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The adapter is created with three listener objects, each holding this fragment.
                return new SearchTiktokAdapter(new ResultListeners(
                        new OnMoreClickedReference(SearchFragment.this),
                        new OnAudioClickedReference(SearchFragment.this),
                        new OnVideoClickedReference(SearchFragment.this)
                ));
            }
        }
        this.searchAdapterDelegate = LazyKt.lazy(new SearchAdapterProvider());
    }
}
