package com.velnemex.data.mapper

import com.velnemex.data.model.api.Optional
import com.velnemex.data.repository.RxSharedPreferencesContract
import java.util.Date

class OptionalDateConverter: RxSharedPreferencesContract.Converter<Optional<Date>> {

    /**
     * Expects epoch milliseconds as text, or "null" for an empty value; other non-numeric input throws NumberFormatException.
     */
    override fun deserialize(serialized: String): Optional<Date>  =
            if (serialized == "null") Optional(null) else Optional(Date(serialized.toLong()))

    override fun serialize(value: Optional<Date>?): String = value?.get()?.time.toString()

}
