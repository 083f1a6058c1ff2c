/*
 * Contract for one registration step view. initUiComponents receives the fixed labels, hint,
 * initial value and input settings in StaticData, and goToNextPage passes on the
 * IRegisterView.Data collected so far.
 */
package com.velnemex.features.start.presenters;

import com.velnemex.features.commons.presenters.IErrorView;
import com.velnemex.features.commons.presenters.ILoadableView;
import com.velnemex.features.commons.presenters.IView;

public interface IBaseRegisterView extends IView, IErrorView, ILoadableView {
    void initUiComponents(StaticData data);
    void goToNextPage(IRegisterView.Data data);
    void nextClicked();

    class StaticData {
        public int icon;
        public int inputType;
        public String headline;
        public String initInputValue;
        public String joke;
        public String buttonText;
        public String title;
        public String hint;
    }
}
