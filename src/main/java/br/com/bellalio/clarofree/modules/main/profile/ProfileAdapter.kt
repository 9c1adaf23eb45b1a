/*
 * RecyclerView adapter that renders a fixed list of profile actions and reports taps through an
 * optional ActionListener. Every row gets its title in the accent color. LOGOUT rows then switch
 * to an exit icon and gray text, while every other type hides the icon. There is a single view
 * type, so every holder created is an ActionViewHolder.
 */
package br.com.bellalio.clarofree.modules.main.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import extensions.hide
import extensions.setTintColor
import extensions.show
import br.com.bellalio.clarofree.core.model.home.CFProfileActionDTO
import br.com.bellalio.clarofree.core.model.home.CFProfileActionType
import com.adfone.timfun.R
import ui.binding.ListActionItemBinding

/**
 * The list is read, never modified. If listener is null, rows still render but taps do nothing.
 */
class ProfileAdapter(
    private val items: List<CFProfileActionDTO>,
    private val listener: ActionListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ActionViewHolder(
            ListActionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Every styled property is set on each bind because holders are recycled. Without resetting
     * the color and hiding the icon, a row reused from a LOGOUT item would keep its icon and gray
     * text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ActionViewHolder -> {
                val item = items[position]

                holder.container.setOnClickListener {
                    // The closure captures the item read at bind time, so the tap reports the item
                    // the row currently shows.
                    listener?.onActionClick(item)
                }
                holder.titleText.apply{
                    text = item.title
                    // This default color is applied first so that the LOGOUT branch below can
                    // override it.
                    setTextColor(context.getColor(R.color.colorAccent))
                }

                when (item.type) {
                    CFProfileActionType.LOGOUT -> {
                        holder.startIcon.apply {
                            show()
                            setImageResource(R.drawable.ic_exit)
                            setTintColor(R.color.color_gray)
                        }
                        holder.titleText.setTextColor(holder.titleText.context.getColor(R.color.gnt_gray))
                    }
                    else -> {
                        holder.startIcon.apply {
                            hide()
                            setTintColor(R.color.colorAccent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps references to the three views from the row binding so onBindViewHolder can reach them
     * directly.
     */
    inner class ActionViewHolder(view: ListActionItemBinding) : RecyclerView.ViewHolder(view.root) {
        val container: ConstraintLayout = view.content
        val startIcon: ImageView = view.startIcon
        val titleText: AppCompatTextView = view.text
    }

    interface ActionListener {
        fun onActionClick(item: CFProfileActionDTO)
    }
}
