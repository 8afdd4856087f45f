package mvp;

import mvpview.BaseView;

import presenter.BasePresenter2;

/**
 * Base of the screen presenters. The host activity or fragment creates the presenter from its
 * RequiresPresenter annotation, hands itself over with takeView, forwards onStart and onStop, and
 * drops the view and destroys the presenter when it is destroyed.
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
        }
        onBind(view);
    }

    public final void dropView() {
        if (view == null) {
            return;
        }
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

    public void onBind(V view) {
    }

    public void onDropView() {
    }

    public void onDetachView() {
    }

    public void detachView() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
