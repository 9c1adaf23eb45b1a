package br.com.bellalio.clarofree.util

import br.com.bellalio.aa.ads.core.model.campaign.AACampaignResponse
import br.com.bellalio.clarofree.core.model.auth.CFUser
import br.com.bellalio.clarofree.core.model.home.CFHomeResponse
import com.orhanobut.hawk.Hawk

class UserPrefs {
    companion object {
        fun hasSession(): Boolean {
            return Hawk.isBuilt()
        }

        /****
        Salva o cliente nas preferências
         ****/
        fun saveUser(userId: String) {
            // Replaces any stored user with a new one holding only this id.
            putValue("PREF_USER", CFUser(userId))
        }

        /****
        Busca o cliente nas preferências
         ****/
        fun getUser(): CFUser? {
            // The cast throws if the value stored under the key has another type. It returns null
            // when nothing is stored.
            return Hawk.get("PREF_USER") as CFUser?
        }

        fun getHomeResponse() : CFHomeResponse? {
            return Hawk.get("PREF_HOME") as CFHomeResponse?
        }

        fun getFallbackCampaign() : AACampaignResponse? {
            return Hawk.get("PREF_FALLBACK_ZONE_BODY") as AACampaignResponse?
        }

        /**
         * Método para atualizar o user campo a campo
         */
        fun updateUser(_replyTo: String? = null, _email: String? = null, _receiveNotifications: Boolean? = null){
            // Does nothing when no user is stored. Null or blank arguments keep the stored value.
            // _replyTo is written to name.
            val userStored: CFUser? = getUser()
            userStored?.apply {
                if ((_email != null) && !_email.isNullOrBlank()) email = _email
                if ((_replyTo != null) && !_replyTo.isNullOrBlank()) name = _replyTo
                if (_receiveNotifications != null) termsAccepted = _receiveNotifications
                UserPrefs.putValue(key = "PREF_USER", value = userStored)
            }
        }

        /**
         * Método que captura o valor de tipo string direto do preference storage sem precisar instanciar a mesma
         */
        fun getString(key:String): String? {
            return Hawk.get(key) as String?
        }

        /**
         * Método que captura o valor de tipo boolean direto do preference storage sem precisar instanciar a mesma
         */
        fun getBoolean(key:String): Boolean {
            // Returns false when the key is absent.
            return Hawk.get(key, false) as Boolean
        }

        /**
         * Método para salvar qualquer valor
         */
        fun putValue(key: String, value: Any){
            Hawk.put(key, value)
        }

        /**
         * Método para verificar se a chave existe
         */
        fun containsKey(key: String) = Hawk.contains(key)

        fun remove(key: String) {
            Hawk.delete(key)
        }

        /**
         * Ends the session: the stored token, user and home data are removed. Returns whether
         * there was a session, so that the caller relaunches the app into the login.
         */
        fun shouldRelaunch(): Boolean {
            val hadSession = containsKey("PREF_AUTH_TOKEN")
            listOf("PREF_AUTH_TOKEN", "PREF_USER", "PREF_HOME").forEach { remove(it) }
            return hadSession
        }
    }
}
