/*
 * Menu view contract: the presenter passes a list of titled sections, and each section holds menu
 * entries. Entry subclasses add what each row needs: a click listener, a displayed value, a switch
 * state, an image with an action, or a radio group.
 */
package com.velnemex.features.commons.presenters;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.velnemex.core.models.entities.ui.IconModel;
import com.velnemex.features.commons.interfaces.ActionListener;

import java.util.List;

public interface IMenuView extends IView {
    void showContent(List<SectionData> sections);

    /**
     * A titled group of menu entries.
     */
    class SectionData {
        public String title;
        public List<MenuData> menuList;
    }

    /**
     * Fields common to every entry: optional icon, title, description and disabled flag.
     */
    class MenuData {
        public IconModel iconModel;
        public String title;
        public String description;
        public boolean isDisabled;
    }

    class MenuButtonData extends MenuData {
        public View.OnClickListener onClickListener;
    }

    class MenuValueData extends MenuData {
        public String value;
    }

    class MenuSwitchData extends MenuData {
        public boolean switchValue;
        public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    }

    class MenuImageData extends MenuData {
        public String pathName;
        public ActionListener actionListener;
    }

    /**
     * A radio group whose buttons are identified by their position in the list. boxCheckedId holds
     * the last checked index.
     */
    class MenuRadioGroupData<T> extends MenuData {
        // Radio buttons, indexed by their position
        public List<MenuRadioButtonData<T>> menuRadioButtonDataList;
        public RadioGroup.OnCheckedChangeListener onCheckedChangeListener;
        //last index checked
        public int boxCheckedId;

        /**
         * menuRadioButtonDataList must be non-null before this is called. Ids follow insertion
         * order, so on an empty list the first button gets id 0 and the second gets id 1.
         */
        public void addMenuRadioButtonData(MenuRadioButtonData<T> buttonData) {
            buttonData.id = menuRadioButtonDataList.size();
            menuRadioButtonDataList.add(buttonData);
        }
    }

    /**
     * One radio option. Its id is assigned by MenuRadioGroupData.addMenuRadioButtonData.
     */
    class MenuRadioButtonData<T> extends MenuData {
        public int id;
        public T value;
    }
}
