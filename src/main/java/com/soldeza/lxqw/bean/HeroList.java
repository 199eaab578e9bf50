/*
 * Holds a hero list that is kept whole as one JSON string in the hero cache. The outer class and
 * its two nested types are plain fields with getters and setters and no checks. HeroEntity and
 * SkillEntity are Serializable, so one hero with its skills can be put into an Intent extra and
 * rebuilt on the other side. isEmpty is the one method with logic, and it treats a missing list
 * and an empty list the same way.
 */
package com.soldeza.lxqw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 英雄列表，整体以JSON存入GreenHero缓存
 */
public class HeroList {
    /**
     * Null until a setter or the JSON load fills it; isEmpty covers that case, but getHeros hands
     * back the null as it is.
     */
    private List<HeroEntity> heros;

    public List<HeroEntity> getHeros() {
        return heros;
    }

    public void setHeros(List<HeroEntity> heros) {
        this.heros = heros;
    }

    /**
     * 没有英雄时为true
     */
    public boolean isEmpty() {
        // The null test runs first so an unfilled list reads as empty instead of throwing; heros
        // == null gives true, and a list of 3 heroes gives false.
        return heros == null || heros.isEmpty();
    }

    /**
     * 英雄，作为Serializable extra传给HeroDetailActivity
     */
    public static class HeroEntity implements Serializable {
        /**
         * These texts are stored as given; nothing here trims, checks or limits their length.
         */
        private String name;
        private String description;
        private String story;
        // 头像地址
        private String src;
        /**
         * For a hero to serialize, the runtime List must itself be serializable (ArrayList is), as
         * well as every SkillEntity in it.
         */
        private List<SkillEntity> skills;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getStory() {
            return story;
        }

        public void setStory(String story) {
            this.story = story;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public List<SkillEntity> getSkills() {
            return skills;
        }

        public void setSkills(List<SkillEntity> skills) {
            this.skills = skills;
        }
    }

    /**
     * 英雄技能
     */
    public static class SkillEntity implements Serializable {
        private String name;
        private String description;
        // 技能图标地址
        private String src;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
