<?xml version="1.0" encoding="UTF-8"?>
<!--
	Sunopsis model export to metadata under an rdbms product: the model (SnpModel) becomes a schema
	node referring to the chosen product node, its tables (SnpTable) datastores and their columns
	(SnpCol) columns. Ids are the import id prefix followed by MOD_<IMod>, TAB_<ITable>, COL_<ICol>.
	References name their element and its file by ids (md.parent.path is such a reference): the
	designer finds the file by its id, whatever the path before the '#'.
-->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
		xmlns:xs="http://www.w3.org/2001/XMLSchema" xmlns:md="http://www.torrimex.com/md"
		xmlns:imp="urn:com.zenriza.ui.imp" exclude-result-prefixes="xs imp">
	<xsl:output method="xml" encoding="UTF-8" indent="yes"/>

	<xsl:param name="import.id" select="''"/>
	<xsl:param name="md.parent.path" select="''"/>

	<xsl:key name="tables" match="Object[@class = 'com.sunopsis.dwg.dbobj.SnpTable']" use="imp:field(., 'IMod')"/>
	<xsl:key name="columns" match="Object[@class = 'com.sunopsis.dwg.dbobj.SnpCol']" use="imp:field(., 'ITable')"/>

	<!-- the value of a field of an object; "null" is no value -->
	<xsl:function name="imp:field" as="xs:string">
		<xsl:param name="object" as="element()"/>
		<xsl:param name="name" as="xs:string"/>
		<xsl:variable name="value" select="normalize-space($object/Field[@name = $name])"/>
		<xsl:sequence select="if ($value = 'null') then '' else $value"/>
	</xsl:function>

	<xsl:template match="/">
		<xsl:for-each select="(//Object[@class = 'com.sunopsis.dwg.dbobj.SnpModel'])[1]">
			<xsl:variable name="id" select="concat($import.id, 'MOD_', imp:field(., 'IMod'))"/>
			<md:node id="{$id}" name="{(imp:field(., 'LschemaName')[. != ''], imp:field(., 'ModName'))[1]}"
					defType="com.torrimex.rdbms.schema" internalVersion="V200" ref="./#{$md.parent.path}">
				<xsl:for-each select="key('tables', imp:field(., 'IMod'))">
					<xsl:variable name="table" select="concat($import.id, 'TAB_', imp:field(., 'ITable'))"/>
					<node id="{$table}" name="{imp:field(., 'TableName')}" defType="com.torrimex.rdbms.datastore" position="{position()}">
						<attribute id="{$table}.type" defType="com.torrimex.rdbms.datastore.type"
								value="{if (imp:field(., 'TableType') = 'V') then 'VIEW' else 'TABLE'}"/>
						<xsl:for-each select="key('columns', imp:field(., 'ITable'))">
							<xsl:sort select="number(imp:field(., 'Pos'))"/>
							<xsl:variable name="column" select="concat($import.id, 'COL_', imp:field(., 'ICol'))"/>
							<node id="{$column}" name="{imp:field(., 'ColName')}" defType="com.torrimex.rdbms.column" position="{position()}">
								<attribute id="{$column}.type" defType="com.torrimex.rdbms.column.type" value="{imp:field(., 'SourceDt')}"/>
								<xsl:if test="imp:field(., 'Longc') != ''">
									<attribute id="{$column}.size" defType="com.torrimex.rdbms.column.size" value="{imp:field(., 'Longc')}"/>
								</xsl:if>
								<xsl:if test="imp:field(., 'Scalec') != ''">
									<attribute id="{$column}.digits" defType="com.torrimex.rdbms.column.digits" value="{imp:field(., 'Scalec')}"/>
								</xsl:if>
								<attribute id="{$column}.nullable" defType="com.torrimex.rdbms.column.nullable"
										value="{imp:field(., 'ColMandatory') != '1'}"/>
							</node>
						</xsl:for-each>
					</node>
				</xsl:for-each>
			</md:node>
		</xsl:for-each>
	</xsl:template>
</xsl:stylesheet>
