/*
 * Room data access for the dns_record table, covering listing, lookup by host, insert and delete.
 * On insert, a conflicting row is replaced.
 */
package dns.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.didiglobal.lolly.data.DnsRecord

@Dao
interface DnsRecordDao {

    /**
     * Results are ordered by host, A to Z.
     */
    @Query("SELECT * FROM dns_record ORDER BY host ASC")
    fun getAllRecords(): List<DnsRecord>?

    @Query("SELECT * FROM dns_record WHERE host = :host")
    fun findByHost(host: String): DnsRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: DnsRecord)

    @Delete
    fun delete(entity: DnsRecord)
}
