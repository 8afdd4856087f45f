/*
 * Wraps a consumer. For each result it posts an a_2 task (code 28) with the presenter and the item
 * to the presenter's handler, then forwards the item to the wrapped consumer. Input that is not a
 * RiskItem throws ClassCastException.
 */
package wifiscan;

import androidx.core.util.Consumer;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import wifirisk.RiskItem;

public final class ResultConsumer implements Consumer {
    public final Consumer consumer;
    public final WifiSecurityMainPresenter presenter;

    public ResultConsumer(WifiSecurityMainPresenter wifiSecurityMainPresenter, Consumer consumer) {
        this.presenter = wifiSecurityMainPresenter;
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object result) {
        RiskItem riskItem2 = (RiskItem) result;
        WifiSecurityMainPresenter wifiSecurityMainPresenter = this.presenter;
        wifiSecurityMainPresenter.handler.post(new androidx.core.content.res.a_2(28, wifiSecurityMainPresenter, riskItem2));
        this.consumer.accept(riskItem2);
    }
}
