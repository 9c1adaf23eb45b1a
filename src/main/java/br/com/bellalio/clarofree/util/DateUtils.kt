package br.com.bellalio.clarofree.util

import br.com.bellalio.clarofree.MainApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object DateUtils {
    /**
     * método para calcular a quantidade de dias entre as datas
     */
    fun daysBetween(startDate: Date, endDate: Date): Int  {
        return try{
            val diff: Long = endDate.time - startDate.time
            // abs makes argument order irrelevant, and toDays truncates. For example, 36 hours
            // apart gives 1 day.
            TimeUnit.MILLISECONDS.toDays(abs(diff)).toInt()
        }catch (ex: Exception){
            -1
        }
    }

    /**
     * Método para criar o simple dateformat
     */
    fun createDateFormat(format:String): SimpleDateFormat? {
        // Returns null when the pattern is rejected, so callers must handle a null format.
        return try{
            SimpleDateFormat(format, MainApplication.getPortugueseBrazilLocale())
        }catch (ex: Exception){
            null
        }
    }
}
