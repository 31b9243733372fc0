/*
 * Adapter for the in-hospital card list that shows several kinds of cards, each drawn by its own
 * provider. On each bind, getItemType reads the entity's raw item type and maps it through
 * InHospitalItemEnum. The code of the resulting enum constant picks the provider that renders that
 * row. Types the enum does not recognise fall back to DEFAULT, so an unknown value from the data
 * still gets a card instead of an unmatched view type. The providers are registered once in the
 * constructor, before any data is bound.
 */
package com.dratemex.registration.ui.adapter.digitalinhospital;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.dratemex.registration.entity.InHospitalItemEntity;
import com.dratemex.registration.entity.enums.InHospitalItemEnum;
import com.dratemex.registration.ui.adapter.digitalinhospital.provider.BedSettingRemindProvider;
import com.dratemex.registration.ui.adapter.digitalinhospital.provider.CheckProgressProvider;
import com.dratemex.registration.ui.adapter.digitalinhospital.provider.DefaultProvider;
import com.dratemex.registration.ui.adapter.digitalinhospital.provider.EmptyStomachRemindProvider;
import com.dratemex.registration.ui.adapter.digitalinhospital.provider.FeeDetailProvider;
import com.dratemex.registration.ui.adapter.digitalinhospital.provider.MealGuidanceProvider;
import com.dratemex.registration.ui.adapter.digitalinhospital.provider.MedicationRemindProvider;
import com.dratemex.registration.ui.adapter.digitalinhospital.provider.PatientSignProvider;
import com.dratemex.registration.ui.adapter.digitalinhospital.provider.ReportRemindProvider;
import com.dratemex.registration.ui.adapter.digitalinhospital.provider.SurgicalEducationProvider;
import com.dratemex.registration.ui.adapter.digitalinhospital.provider.SurgicalProgressProvider;
import com.dratemex.registration.ui.adapter.digitalinhospital.provider.SurgicalRemindProvider;

import java.util.List;

public class DigitalInHospitalAdapter extends BaseProviderMultiAdapter<InHospitalItemEntity> {

    /**
     * Registers all twelve card providers up front, since the multi-provider base class can only
     * render a row whose type code has a provider added for it. Each provider must report, as its
     * item type, the InHospitalItemEnum code it is meant to draw.
     */
    public DigitalInHospitalAdapter() {
        super();
        addItemProvider(new DefaultProvider());
        addItemProvider(new ReportRemindProvider());
        addItemProvider(new BedSettingRemindProvider());
        addItemProvider(new EmptyStomachRemindProvider());
        addItemProvider(new MedicationRemindProvider());
        addItemProvider(new SurgicalRemindProvider());
        addItemProvider(new CheckProgressProvider());
        addItemProvider(new SurgicalProgressProvider());
        addItemProvider(new FeeDetailProvider());
        addItemProvider(new MealGuidanceProvider());
        addItemProvider(new SurgicalEducationProvider());
        addItemProvider(new PatientSignProvider());
    }

    @Override
    protected int getItemType(List<? extends InHospitalItemEntity> dataList, int position) {
        // Converts the entity's raw type to an enum constant, then returns that constant's code as
        // the view type. For example, a type the enum does not know yields null here and becomes
        // the DEFAULT code.
        InHospitalItemEnum anEnum = InHospitalItemEnum.getFilterByType(dataList.get(position).getItemType());
        if (null == anEnum) {
            anEnum = InHospitalItemEnum.DEFAULT;
        }
        return anEnum.getCode();
    }
}
