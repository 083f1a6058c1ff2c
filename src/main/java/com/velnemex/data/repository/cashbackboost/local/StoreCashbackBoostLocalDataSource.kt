package com.velnemex.data.repository.cashbackboost.local

import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.model.database.DbCashbackBoost
import com.velnemex.data.model.database.DbCashbackBoostDao
import com.velnemex.data.repository.cashbackboost.Result
import com.velnemex.data.repository.cashbackboost.VelnemexError
import com.velnemex.data.service.local.database.store.DataPersistenceStoreContract
import com.velnemex.data.service.local.database.store.DatabaseStore
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.greenrobot.greendao.DaoException

class StoreCashbackBoostLocalDataSource(
        private val dataPersistenceStore: DataPersistenceStoreContract,
        private val cashbackBoostDao: DbCashbackBoostDao = DatabaseStore.getDaoSession().dbCashbackBoostDao,
) : DatabaseStore(), CashbackBoostLocalDataSource {

    /**
     * Holds no flow for an id until its first emit. After that, that id's flow serves its reads and saves.
     * Saves run on the IO dispatcher while observers read on theirs, so the map is concurrent.
     */
    private val callbackStateFlows = ConcurrentHashMap<Long, MutableStateFlow<Result<CashbackBoost>>>()

    /**
     * Creating the flow lazily means the first result becomes its initial value, so no placeholder
     * is ever emitted.
     */
    private fun emitResultUpdate(id: Long, result: Result<CashbackBoost>){
        // Check if there is already a StateFlow
        callbackStateFlows[id]?.let {
            // Update the StateFlow
            it.value = result
        } ?: run {
            // Create a new StateFlow with the result as initial value
            callbackStateFlows[id] = MutableStateFlow(result)
        }
    }

    override suspend fun retrieveCashbackBoostCampaign(): Result<CashbackBoost> {
        return getFirstCashbackBoostCampaign()
    }

    /**
     * This re-reads the row on each call and pushes it into the flow for that id. The !! holds because
     * emitResultUpdate always leaves the flow for that id non-null.
     */
    override fun observeCashbackBoostCampaignById(id: Long): StateFlow<Result<CashbackBoost>> {
        // Update the StateFlow with the newly fetched data
        emitResultUpdate(id, getCashbackBoostCampaign(id))
        // Return the StateFlow
        return callbackStateFlows[id]!!
    }

    private fun getFirstCashbackBoostCampaign(): Result<CashbackBoost> {
        try {
            val dbCashbackBoostList = cashbackBoostDao.loadAll()
            return if (dbCashbackBoostList.isNotEmpty()) {
                // "First" means index 0 of whatever order loadAll returns; any other rows are
                // ignored.
                Result.Success(dbCashbackBoostList[0].toCashbackBoost())
            } else {
                Result.Error(VelnemexError.ItemNotFound)
            }
        } catch (e: DaoException) {
            return Result.Error(VelnemexError.DatabaseError(e))

        }
    }

    private fun getCashbackBoostCampaign(id: Long): Result<CashbackBoost> {
        try {
            // A missing row comes back as null and maps to ItemNotFound. DAO failures become
            // DatabaseError instead of being thrown.
            val dbCashbackBoost = cashbackBoostDao.loadByRowId(id)
            return if (dbCashbackBoost != null) {
                Result.Success(dbCashbackBoost.toCashbackBoost())
            } else {
                Result.Error(VelnemexError.ItemNotFound)
            }
        } catch (e: DaoException) {
            return Result.Error(VelnemexError.DatabaseError(e))
        }
    }

    override suspend fun saveCashbackBoost(id: Long, cashbackBoost: CashbackBoost): Long {
        val cashbackBoostData = DbCashbackBoost()
        cashbackBoostData.id = id
        cashbackBoostData.setValues(cashbackBoost)
        // insertOrReplace overwrites any existing row with this id. The success is emitted only
        // to the flow for this id.
        val campaignIdReturned = cashbackBoostDao.insertOrReplace(cashbackBoostData)
        emitResultUpdate(id, Result.Success(cashbackBoost))
        return  campaignIdReturned
    }

    override suspend fun deleteCashbackBoostData(id: Long) {
        cashbackBoostDao.deleteByKey(id)
    }

    override fun deleteAllCashbackBoostCampaign() {
        cashbackBoostDao.deleteAll()
    }

    override suspend fun updateValidatedCouponsLocalCount(count: Int){
        // Held outside the DAO, so deleteAll and deleteByKey leave this count untouched.
        return dataPersistenceStore.validatedCouponsLocalCount.set(count)
    }

    override suspend fun getCurrentValidatedCouponsCount(): Int {
        return dataPersistenceStore.validatedCouponsLocalCount.get()
    }

}
