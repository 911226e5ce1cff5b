/*
 * Mutable record of a file's name and path, with optional package and game names, built directly
 * or through the nested Builder, whose setters return the same builder so calls can be chained.
 */
package com.lorvivik.mwzs.entity.pack

class PackageEntity(
        var fileName: String,
        var filePath: String,
        var packageName: String? = null,
        var gameName: String? = null
) {
    class Builder{

        /**
         * Because these are lateinit, build() throws UninitializedPropertyAccessException unless
         * setFileName and setFilePath ran first.
         */
        private lateinit var fileName: String
        private lateinit var filePath: String
        private  var gameName: String?= null
        private  var packageName: String?=null


        /**
         * Game and package names stay null when their setters are skipped.
         */
        fun build() = PackageEntity(fileName, filePath, packageName, gameName)

        fun setFileName(fileName: String):Builder{
            this.fileName =fileName
            return this
        }

        fun setFilePath(filePath: String):Builder{
            this.filePath = filePath
            return  this
        }
        fun setGameName(gameName: String):Builder{
            this.gameName = gameName
            return  this
        }

        fun setPackageName(packageName: String):Builder{
            this.packageName = packageName
            return  this
        }
    }
}
