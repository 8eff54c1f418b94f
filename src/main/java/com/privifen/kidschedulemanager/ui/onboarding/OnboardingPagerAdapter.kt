/*
 * Feeds a fixed list of OnboardingPage entries to the pager as a RecyclerView adapter, with one
 * item per entry. Each item inflates the hero layout, its holder looks up the image and two text
 * views once, and bind fills them from the page's resource ids.
 */
package com.privifen.kidschedulemanager.ui.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privifen.kidschedulemanager.R

/**
 * Hero onboarding pages (illustration + copy).
 */
class OnboardingPagerAdapter(private val pages: List<OnboardingPage>) :
    RecyclerView.Adapter<OnboardingPagerAdapter.PageHolder>() {

    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_hero, parent, false)
        return PageHolder(v)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // Position indexes straight into pages, so the item count and binding always match the
        // list passed in.
        holder.bind(pages[position])
    }

    class PageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.iv_illustration)
        private val title: TextView = itemView.findViewById(R.id.tv_title)
        private val subtitle: TextView = itemView.findViewById(R.id.tv_subtitle)

        fun bind(page: OnboardingPage) {
            image.setImageResource(page.imageRes)
            title.setText(page.titleRes)
            subtitle.setText(page.subtitleRes)
        }
    }
}
