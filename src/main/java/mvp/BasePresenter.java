package mvp;

import mvpview.BaseView;

import presenter.BasePresenter2;

/**
 * Base of the screen presenters. The host activity or fragment creates the presenter from its
 * RequiresPresenter annotation, hands itself over with takeView, forwards its start and stop
 * through dispatchStart and dispatchStop, and drops the view and destroys the presenter when it is
 * destroyed. Presenters override the hooks under the names they use: the view is taken
 * (onTakeView, onAttachView, attachView, bindView, onBind), the view starts (onStart, onEnter,
 * loadIgnoreList), the view stops (onPause, onExit, onStop), the view is dropped (cancelTasks,
 * onDropView, onDetachView, detachView).
 */
public abstract class BasePresenter<V> implements BasePresenter2 {

    /**
     * The attached view, null before takeView and after dropView.
     */
    public V view;

    /**
     * The same attached view, under the name some presenters read it by.
     */
    public V attachedView;

    public final void takeView(V view) {
        this.view = view;
        this.attachedView = view;
        if (view instanceof BaseView) {
            BaseView baseView = (BaseView) view;
            onTakeView(baseView);
            onAttachView(baseView);
            attachView(baseView);
            bindView(baseView);
        }
        onBind(view);
    }

    public final void dispatchStart() {
        onStart();
        onEnter();
        loadIgnoreList();
    }

    public final void dispatchStop() {
        onPause();
        onExit();
        onStop();
    }

    public final void dropView() {
        if (view == null) {
            return;
        }
        cancelTasks();
        onDropView();
        onDetachView();
        detachView();
        this.view = null;
        this.attachedView = null;
    }

    /**
     * Creates the presenter named by the RequiresPresenter annotation of the host class, or
     * returns null when the host names none.
     */
    @SuppressWarnings("unchecked")
    public static <P> P createFor(Object host) {
        RequiresPresenter annotation = host.getClass().getAnnotation(RequiresPresenter.class);
        if (annotation == null) {
            return null;
        }
        try {
            java.lang.reflect.Constructor<?> constructor = annotation.value().getDeclaredConstructor();
            constructor.setAccessible(true);
            return (P) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create presenter " + annotation.value().getName(), e);
        }
    }

    public void onTakeView(BaseView view) {
    }

    public void onAttachView(BaseView view) {
    }

    public void attachView(BaseView view) {
    }

    public void bindView(BaseView view) {
    }

    public void onBind(V view) {
    }

    public void cancelTasks() {
    }

    public void onDropView() {
    }

    public void onDetachView() {
    }

    public void detachView() {
    }

    public void onStart() {
    }

    public void onEnter() {
    }

    public void loadIgnoreList() {
    }

    public void onPause() {
    }

    public void onExit() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
