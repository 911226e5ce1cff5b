/*
 * A Room row for an installed item, keyed by id, whose default table name matches the DAO's
 * TABLE_NAME. Two mappers copy its fields into the GameItemEntity and LocalAppEntity models. Most
 * fields are stored as strings, and each mapper parses the numeric ones in its own way.
 */
package com.lorvivik.mwzs.db.installed

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lorvivik.mwzs.db.localapp.LocalAppEntity
import com.lorvivik.mwzs.entity.GameItemEntity

@Entity
data class InstalledEntity(
    @PrimaryKey
    var id: String,
    var catid: String,
    var title: String,
    var game_type: String,
    var thumb: String,
    var yystatus: String,
    var filesize: String,
    var package_name: String,
    var relation_package_name: String,
    var version_code: String,
    var time: Long,
    var version: String,
    var updated_instruction: String,
    var installer_url: String,
    var net_status: String,
    var from: String,
    var apk_url: String
) {
    /**
     * Builds an anonymous subclass so that four fields go through the constructor and the rest are
     * set in init. catid, time, from and installer_url are not copied. A non-numeric game_type
     * such as "rpg" throws NumberFormatException here.
     */
    fun toGameItemEntity(): GameItemEntity {
        return object : GameItemEntity(
            relation_package_name = relation_package_name,
            version_code = version_code,
            updated_instruction = updated_instruction,
            net_status = net_status
        ) {
            init {
                version = this@InstalledEntity.version
                id = this@InstalledEntity.id
                title = this@InstalledEntity.title
                game_type = this@InstalledEntity.game_type.toInt()
                thumb = this@InstalledEntity.thumb
                yystatus = this@InstalledEntity.yystatus
                filesize = this@InstalledEntity.filesize
                package_name = this@InstalledEntity.package_name
                apk_url = this@InstalledEntity.apk_url
            }
        }
    }

    /**
     * The arguments are positional, so their order must match LocalAppEntity's constructor. A
     * version_code such as "12a" or "" becomes 0, so this mapper does not throw on bad input.
     */
    fun toLocalAppEntity(): LocalAppEntity {
        return LocalAppEntity(
            this.title,
            this.package_name,
            this.id,
            this.version,
            this.version_code.toIntOrNull() ?: 0,
            this.time,
            this.from
        )
    }
}
